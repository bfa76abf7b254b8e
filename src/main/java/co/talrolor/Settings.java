/*
 * Runs the preferences screen: onCreate loads three ad URLs from string resources into static
 * fields that Ad, Ad2 and Ad3 read, inflates R.xml.settings, and starts Umeng analytics, the Umeng
 * update check and Unity Ads. Taps reach onPreferenceTreeClick, which matches the preference key
 * and logs an analytics event before starting a view, share or mail intent. The "bg" key and the
 * back button share one boolean, AdBg, in the "FacebookAds" preferences file, flipping it and
 * showing a Unity video ad on every second flip.
 */
package co.talrolor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.prisanex.zilin.halloween1.MyGdxGame;
import com.prisanex.zilin.halloween1.R;

/**
 * Class Responsible for reading and writing values to the settings menu
 * 
 */
public class Settings extends PreferenceActivity implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener

{
	protected static SharedPreferences pref = null;
	final Settings self = this;
	private final UnityAdsListener unityAdsListener = new UnityAdsListener();
	public static String adURL = "";
	public static String ad2URL = "";
	public static String ad3URL = "";
	public static String ad4URL = "";
	private Preference moreapp_preference,shareapp_preference,rate_preference;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		adURL = getResources().getString(R.string.recommended_ad);
		ad2URL = getResources().getString(R.string.recommended_ad2);
		ad3URL = getResources().getString(R.string.recommended_ad3);
		MobclickAgent.onError(this);
		UmengUpdateAgent.update(this);
		addPreferencesFromResource(R.xml.settings);

		// findPreference returns null for a key missing from R.xml.settings, and the
		// setOnPreferenceClickListener calls below would then throw, so the XML must define all
		// three keys.
		moreapp_preference = findPreference("more_app");
		shareapp_preference = findPreference("share_app");
		rate_preference=findPreference("rate");
		// onPreferenceClick returns false, so these taps still reach onPreferenceTreeClick, where
		// the actual handling happens.
		moreapp_preference.setOnPreferenceClickListener(this);
		shareapp_preference.setOnPreferenceClickListener(this);
		rate_preference.setOnPreferenceClickListener(this);
		// The listener's callbacks are all empty, so nothing on this screen reacts to an ad
		// finishing or failing.
		UnityAds.initialize(self, "UNITY_GAME_ID", unityAdsListener);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
		MyGdxGame.setOpenSetting(true);

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

	}

	static ListPreference localListPreference;
	public static int saveColor;

	/**
	 * @return the default shared preferences object
	 */
	public SharedPreferences getPreferences()
	{
		// The cache is a static field: the first caller's context creates it, and later calls
		// return the same object, even from another instance.
		if (pref == null)
			pref = PreferenceManager.getDefaultSharedPreferences(self);

		return pref;
	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
			Preference preference)
	{




		if (preference.getKey().equals("rain_size"))
		{
			try
			{
				MobclickAgent.onEvent(Settings.this,"rain_size");
			} catch (Exception e)
			{
			}
		}

		if (preference.getKey().equals("bg"))
		{
			try
			{
				MobclickAgent.onEvent(Settings.this,"bg");

				SharedPreferences mySP =  self.getSharedPreferences("FacebookAds",
						Context.MODE_APPEND);

				SharedPreferences.Editor el = mySP.edit(); 
				// Worked example: with AdBg unset it reads false, stores true and shows nothing;
				// the next tap reads true, stores false and shows the "video" placement if Unity
				// Ads is ready, so an ad appears at most on every second tap.
				boolean isAd = mySP.getBoolean("AdBg", false);
				if(isAd)
				{
					//显示
					el.putBoolean("AdBg", false);
					el.commit();
					// If no ad is ready, the flag has still been reset to false, so that turn's ad
					// is skipped rather than retried on the next tap.
					if (UnityAds.isReady()) {
						UnityAds.show(self, "video");
					}
				}
				else
				{
					el.putBoolean("AdBg", true);
					el.commit();
				}
			} catch (Exception e)
			{
			}
		}

		if (preference.getKey().equals("more_app"))
		{
			try
			{
				MobclickAgent.onEvent(Settings.this,"Settings_more");
				Intent gotomore  = new Intent(Intent.ACTION_VIEW,  
						Uri.parse(  
								getResources().getString(R.string.developer_name)));  
				startActivity(gotomore);
			} catch (Exception e)
			{
			}
		}
		if (preference.getKey().equals("share_app"))
		{
			try
			{
				MobclickAgent.onEvent(Settings.this,"Settings_share");
				Intent it = new Intent(Intent.ACTION_SEND);  

				it.putExtra(Intent.EXTRA_SUBJECT,  
						getResources().getString(R.string.setting_subject));
				it.putExtra(Intent.EXTRA_TEXT,  
						getResources().getString(R.string.setting_extratext));  
				it.setType("text/plain");  
				startActivity(it);  
			} catch (Exception e)
			{
			}
		}
		
		if (preference.getKey().equals("rate"))
		{
			try
			{

				MobclickAgent.onEvent(Settings.this,"Settings_rate");
				Intent goMarket = new Intent(Intent.ACTION_VIEW, Uri
						.parse(getResources().getString(R.string.setting_extratext)));
				startActivity(goMarket);
			} catch (Exception e)
			{
			}
		}
		if (preference.getKey().equals("feedback"))
		{
			try
			{
				MobclickAgent.onEvent(Settings.this,"Settings_fb");
				Intent intent=new Intent(android.content.Intent.ACTION_SEND);
				String[] reciver=new String[]{getResources().getString(R.string.fb_email)};
				intent.putExtra(android.content.Intent.EXTRA_EMAIL, reciver);
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT,getResources().getString(R.string.app_name));
				intent.setType("text/plain");
				startActivity(intent);
			} catch (Exception e)
			{

			}
		}

		// Returning false leaves the tap to the default handling, such as opening a nested screen
		// or showing a list dialog.
		return false;
	}

	@Override
	public void onBackPressed() {
		
		// A back press is logged under the same "bg" event name and drives the same AdBg flag as
		// the bg preference, so taps and back presses advance one shared alternation.
		MobclickAgent.onEvent(Settings.this,"bg");
		
		SharedPreferences mySP =  self.getSharedPreferences("FacebookAds",
				Context.MODE_APPEND);

		SharedPreferences.Editor el = mySP.edit(); 
		boolean isAd = mySP.getBoolean("AdBg", false);
		if(isAd)
		{
			//显示
			el.putBoolean("AdBg", false);
			el.commit();
			if (UnityAds.isReady()) {
				UnityAds.show(self, "video");
			}
		}
		else
		{
			el.putBoolean("AdBg", true);
			el.commit();
		}
		

		// finish() is called directly instead of super.onBackPressed(), so the screen closes even
		// when Unity Ads has just been asked to show.
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only below API 5 is the back key routed here by hand; newer platforms call onBackPressed
		// themselves, and the key event is passed on to super in every case.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// Take care of calling this method on earlier versions of
			// the platform where it doesn't exist.
			onBackPressed();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		return true;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		return false;
	}


	/**
	 * All four callbacks are empty; the listener exists only to be passed to UnityAds.initialize.
	 */
	private class UnityAdsListener implements IUnityAdsListener {

		@Override
		public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

		}

		@Override
		public void onUnityAdsFinish(String placementId,
				UnityAds.FinishState result) {

		}

		@Override
		public void onUnityAdsReady(String placementId) {

		}

		@Override
		public void onUnityAdsStart(String placementId) {

		}

	}

}
