/*
 * Shows the launcher screen whose four buttons set the live wallpaper, open Settings, share the
 * app or open the developer link. A click stores the button in clickedButton and, when a Unity Ads
 * video is ready, shows it first; the listener's onUnityAdsFinish then calls runButtonAction,
 * which switches on that stored button's id. With no ad ready, the action runs at once. Umeng
 * analytics logs an event for each action and is told of each resume and pause.
 */
package com.prisanex.zilin.halloween1;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import co.talrolor.Settings;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Locale;

public class AppLauncher extends Activity implements View.OnClickListener
{
	private ImageView imageview;
	private TextView textview;
	final AppLauncher self = this;
	Button clickedButton;
	private final UnityAdsListener unityAdsListener = new UnityAdsListener();
	public void onClick(View v)
	{
		// Kept in a field because runButtonAction may run later, from the ad's finish callback,
		// and reads clickedButton.
		clickedButton = (Button) v;
		
		// Show a video ad first; the button action runs when it finishes
		if (UnityAds.isReady()) {
			UnityAds.show(self, "video");
		} else {
			// On this path no ad is shown, so the finish callback does not fire for this click and
			// the action runs once, here.
			runButtonAction();
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0)
		{
			// Take care of calling this method on earlier versions of
			// the platform where it doesn't exist.
			finish();
			// Below API 5, a back press ends the activity and also exits the whole process with
			// System.exit(0).
			System.exit(0);
		}

		return super.onKeyDown(keyCode, event);
	}
	
	public String getLocaleLanguage()
	{

		Locale l = Locale.getDefault();
		// Joins language and country with a hyphen, so Locale en_US gives "en-US"; a locale with
		// no country gives "en-".
		return String.format("%s-%s", l.getLanguage(), l.getCountry());
	}
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		UmengUpdateAgent.update(this); 
		setContentView(R.layout.applauncher);

		findViewById(R.id.main_setwallpaper).setOnClickListener(this);
		findViewById(R.id.main_setting).setOnClickListener(this);
		findViewById(R.id.main_sharethisapp).setOnClickListener(this);
		findViewById(R.id.main_moreapp).setOnClickListener(this);
		
		// Until the SDK has an ad loaded, isReady() returns false, so early clicks skip the ad and
		// run their action directly.
		UnityAds.initialize(self, "UNITY_GAME_ID", unityAdsListener);

	}

	protected void runButtonAction() {
		// clickedButton is null until onClick has run once, and this would throw.
		switch (clickedButton.getId()) {

		case R.id.main_setwallpaper:

			try {
				MobclickAgent.onEvent(this,"AppLauncher_set");
				// From API 16, ACTION_CHANGE_LIVE_WALLPAPER with the Wallpaper component opens
				// this app's wallpaper directly; older versions get the general live wallpaper
				// chooser plus the choose_app_label toast.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					Intent intent = new Intent();
					ComponentName cn = new ComponentName(AppLauncher.this,
							Wallpaper.class);

					intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
					intent.putExtra(
							WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
							cn);
					startActivity(intent);
					// Finishing after starting the wallpaper screen keeps this launcher off the
					// back stack.
					finish();
				} else {
					Toast.makeText(this, R.string.choose_app_label,
							Toast.LENGTH_LONG).show();
					Intent intent = new Intent(
							WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
					startActivity(intent);
					finish();
				}

			} catch (Exception e) {

			}

			break;
		case R.id.main_setting:
			try {
				MobclickAgent.onEvent(this,"AppLauncher_setting");
				// Settings is started without finishing this activity, so backing out of it
				// returns here.
				Intent launchPreferencesIntent = new Intent().setClass(
						AppLauncher.this, Settings.class);

				startActivity(launchPreferencesIntent);
			} catch (Exception e) {
			}
			break;
		case R.id.main_sharethisapp:
			try {
				MobclickAgent.onEvent(this,"AppLauncher_share");
				Intent it = new Intent(Intent.ACTION_SEND);
				it.setType("text/plain");
				it.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(
						R.string.setting_subject));
				it.putExtra(Intent.EXTRA_TEXT, getResources().getString(
						R.string.setting_extratext));

				startActivity(it);
			} catch (Exception e) {
			}
			break;

		case R.id.main_moreapp:
			try {
				MobclickAgent.onEvent(this,"AppLauncher_more");
				Intent gotomore = new Intent(Intent.ACTION_VIEW, Uri
						.parse(getResources().getString(
								R.string.developer_name)));
				startActivity(gotomore);
			} catch (Exception e) {
			}
			break;

		default:
			break;
		}
	}
	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	public static String getMo2()
	{
		return "_FACEBOOK_PLACEMENT_ID_1";
	}

	public static String getMo3()
	{
		return "_FACEBOOK_PLACEMENT_ID_2";
	}
	
	public static String getMo1()
	{
		return "FACEBOOK_APP_ID";
	}

	private class UnityAdsListener implements IUnityAdsListener {

		@Override
		public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
			// Only logs the message; this callback does not call runButtonAction.
			Log.e("1111111111111111", message);
		}

		@Override
		public void onUnityAdsFinish(String placementId,
				UnityAds.FinishState result) {
			// Runs for any placement and any FinishState, so the stored button's action follows a
			// completed, skipped or failed ad alike.
			runButtonAction();
		}

		@Override
		public void onUnityAdsReady(String placementId) {

		}

		@Override
		public void onUnityAdsStart(String placementId) {

		}

	}
}
