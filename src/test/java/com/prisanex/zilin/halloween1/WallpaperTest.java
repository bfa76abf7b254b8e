/*
 * Checks that the manifest's live-wallpaper service resolves to Wallpaper, then runs its MyGdxGame
 * in a libGDX headless application over a GL that draws nothing. Each value in R.array.bg_values
 * is written to the preferences, the static flag is raised, and two loop passes are awaited before
 * game.bg is checked. It then expects pausing a Settings activity to raise the flag by itself.
 * Exceptions on the game's thread are caught in failure, so a crash fails the test with its cause.
 */
package com.prisanex.zilin.halloween1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.RendererStandIn;

import co.talrolor.Settings;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wallpaper draws the chosen background and rain, and follows the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest
{
	/** Keeps the listener that Wallpaper hands to libGDX, whose Android backend needs a device's EGL. */
	public static class KeptWallpaper extends Wallpaper
	{
		/**
		 * Set only by initialize, which this override does not pass up, so no Android backend is
		 * started.
		 */
		ApplicationListener listener;

		@Override
		public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config)
		{
			this.listener = listener;
		}
	}

	private final AtomicReference<Throwable> failure = new AtomicReference<>();

	/** Waits until a whole frame has been drawn; fails with what the game's thread threw. */
	private void frame() throws Throwable
	{
		// Posted runnables run at the start of a loop pass, before render. The first latch shows
		// only that a pass has begun; the second opens after that pass's render has finished.
		for (int i = 0; i < 2; i++)
		{
			CountDownLatch ran = new CountDownLatch(1);
			Gdx.app.postRunnable(ran::countDown);
			// If the game's thread died, no latch ever opens, and the error it threw is rethrown
			// here in its place.
			if (!ran.await(10, TimeUnit.SECONDS))
			{
				if (failure.get() != null)
					throw failure.get();
				fail("no frame drawn");
			}
		}
	}

	@Test
	public void drawsTheChosenSettings() throws Throwable
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent service = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName());
		assertEquals(Wallpaper.class.getName(),
				context.getPackageManager().resolveService(service, 0).serviceInfo.name);
		assertNotNull(Robolectric.buildService(Wallpaper.class).create().get().onCreateEngine());

		KeptWallpaper wallpaper = Robolectric.buildService(KeptWallpaper.class).create().get();
		wallpaper.onCreateApplication();
		MyGdxGame game = (MyGdxGame) wallpaper.listener;
		// The headless application runs the game on its own thread, so its exceptions reach this
		// handler and not the test.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> failure.set(e));
		// This is assigned before the headless application is built, because its thread calls
		// create(), which makes a SpriteBatch and Textures.
		Gdx.gl = Gdx.gl20 = RendererStandIn.create();
		HeadlessApplication app = new HeadlessApplication(game);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		try
		{
			for (String bg : context.getResources().getStringArray(R.array.bg_values))
			{
				// commit() writes before it returns, so the readSettings that follows the flag
				// sees the new value.
				prefs.edit().putString("bg", bg).commit();
				MyGdxGame.setOpenSetting(true);
				frame();
				assertEquals(bg, game.bg);
			}
			// leaving the settings screen makes the next frame use what it wrote
			var settings = Robolectric.buildActivity(Settings.class).setup();
			// These are written after Settings is set up, with no flag raised here, so only
			// settings.pause() can make the next frame read them.
			prefs.edit().putString("bg", "bg_pumpkin.png").putString("rain_size", "32").commit();
			settings.pause();
			frame();
			assertEquals("bg_pumpkin.png", game.bg);
			// A delta of 0 demands an exact match, which holds because "32" parses exactly to 32f.
			assertEquals(32f, game.rainSize, 0);
		}
		finally
		{
			// exit() stops the game loop, and the handler is cleared so later tests are not
			// recorded into this test's failure.
			app.exit();
			Thread.setDefaultUncaughtExceptionHandler(null);
		}
	}
}
