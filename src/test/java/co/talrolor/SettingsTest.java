/*
 * Robolectric tests of the Settings preference screen. Each test gets a Settings activity, finds a
 * preference row in its ListView by key, clicks it through Robolectric's shadow and checks the
 * Intent that the activity started. adBg reads the boolean "AdBg" from the "FacebookAds"
 * preferences file, which tapping the background row and pressing back are expected to flip.
 */
package co.talrolor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prisanex.zilin.halloween1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
	/**
	 * JUnit makes a new instance for each test method, so every test starts with a fresh activity.
	 */
	private final Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
	private final ListView list = settings.getListView();

	private int position(String key)
	{
		// Every adapter item is cast to Preference, so a row that is not one fails with
		// ClassCastException.
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++)
			if (key.equals(((Preference) adapter.getItem(i)).getKey()))
				return i;
		// Reached only when no row has this key.
		throw new AssertionError("no row " + key);
	}

	private Intent tap(String key)
	{
		shadowOf(list).performItemClick(position(key));
		// The started intent is taken off Robolectric's queue, so each tap returns only its own
		// intent; it is null if the click started nothing.
		return shadowOf(settings).getNextStartedActivity();
	}

	private boolean adBg()
	{
		SharedPreferences ads = settings.getSharedPreferences("FacebookAds", 0);
		// Defaults to false, so a flag that was never written reads as false.
		return ads.getBoolean("AdBg", false);
	}

	@Test
	public void rowsOpenTheirPages()
	{
		assertEquals(settings.getString(R.string.developer_name), tap("more_app").getDataString());
		assertEquals(settings.getString(R.string.setting_extratext), tap("share_app").getStringExtra(Intent.EXTRA_TEXT));
		Intent rate = tap("rate");
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(settings.getString(R.string.setting_extratext), rate.getDataString());
		Intent feedback = tap("feedback");
		assertEquals(Intent.ACTION_SEND, feedback.getAction());
		assertArrayEquals(new String[] { settings.getString(R.string.fb_email) },
				feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(settings.getString(R.string.app_name), feedback.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void bannersShowTheirLayoutAndOpenTheirApp()
	{
		String[] keys = { "Ad", "Ad2", "Ad3" };
		int[] words = { R.string.ad, R.string.ad2, R.string.ad3 };
		int[] links = { R.string.recommended_ad, R.string.recommended_ad2, R.string.recommended_ad3 };
		for (int i = 0; i < keys.length; i++)
		{
			// A null convertView makes the adapter build a new row, which must be a TextView for
			// the cast to hold.
			TextView view = (TextView) list.getAdapter().getView(position(keys[i]), null, list);
			assertEquals(settings.getString(words[i]), view.getText().toString());
			assertEquals(settings.getString(links[i]), tap(keys[i]).getDataString());
		}
	}

	@Test
	public void backgroundTapAndBackFlipTheAdFlag()
	{
		// The first tap sets the flag and the second clears it, so each tap toggles it; pressing
		// back sets it again and finishes the screen.
		tap("bg");
		assertTrue(adBg());
		tap("bg");
		assertFalse(adBg());
		settings.onBackPressed();
		assertTrue(adBg());
		assertTrue(settings.isFinishing());
	}
}
