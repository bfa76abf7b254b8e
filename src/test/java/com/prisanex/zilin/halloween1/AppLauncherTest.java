/*
 * Robolectric tests of the AppLauncher activity's buttons, its locale string and FileReader. click
 * presses a view by id and returns the Intent that the press started. The set-wallpaper button is
 * tested at the default API level, where it opens the preview of this app's Wallpaper, and at API
 * 15, where it opens the system chooser with a toast. Both cases expect the launcher to finish.
 */
package com.prisanex.zilin.halloween1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

import co.talrolor.Settings;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppLauncherTest
{
	private final AppLauncher launcher = Robolectric.buildActivity(AppLauncher.class).setup().get();

	private Intent click(int id)
	{
		launcher.findViewById(id).performClick();
		// The intent is taken off the queue, so each click returns its own intent; it is null if
		// nothing was started.
		return shadowOf(launcher).getNextStartedActivity();
	}

	@Test
	public void setWallpaperOpensThePreviewOfThisWallpaper()
	{
		Intent intent = click(R.id.main_setwallpaper);
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		assertEquals(new ComponentName(launcher, Wallpaper.class),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void setWallpaperBelowApi16OpensTheChooser()
	{
		// API 15 is one below 16, the level that added ACTION_CHANGE_LIVE_WALLPAPER, so the code
		// must take its chooser branch.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 15);
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, click(R.id.main_setwallpaper).getAction());
		assertEquals(launcher.getString(R.string.choose_app_label), ShadowToast.getTextOfLatestToast());
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void settingsShareAndMoreApps()
	{
		assertEquals(Settings.class.getName(), click(R.id.main_setting).getComponent().getClassName());
		Intent share = click(R.id.main_sharethisapp);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(launcher.getString(R.string.setting_subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(launcher.getString(R.string.setting_extratext), share.getStringExtra(Intent.EXTRA_TEXT));
		Intent more = click(R.id.main_moreapp);
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals(launcher.getString(R.string.developer_name), more.getDataString());
	}

	@Test
	public void localeLanguage()
	{
		// This changes the JVM-wide default; the expected "fr-CA" is the language and the country
		// joined by a hyphen.
		Locale.setDefault(Locale.CANADA_FRENCH);
		assertEquals("fr-CA", launcher.getLocaleLanguage());
	}

	@Test
	public void fileReaderSkipsLeadingBytesAndThrowsForAMissingAsset() throws Exception
	{
		byte[] whole;
		try (InputStream in = launcher.getAssets().open("drop.png"))
		{
			whole = in.readAllBytes();
		}
		// With offset 8, bytes 0 to 7 are dropped, so the reader's stream must equal the asset
		// from index 8 to its end.
		assertArrayEquals(Arrays.copyOfRange(whole, 8, whole.length),
				new FileReader("drop.png", launcher, 8).read().readAllBytes());
		// A missing asset fails with libGDX's GdxRuntimeException rather than an IOException.
		assertThrows(GdxRuntimeException.class, () -> new FileReader("missing.png", launcher, 0).read());
	}
}
