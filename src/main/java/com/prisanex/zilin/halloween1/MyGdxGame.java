/*
 * Draws a full-screen background image with DROPS drop sprites falling over it, taking the
 * background asset and drop length from the default shared preferences. create() loads the
 * textures, scatters the drops over the screen and reads the settings. Each render() first
 * re-reads the settings if the static flag set by setOpenSetting is raised, then moves every drop
 * down by SPEED times the frame time and respawns at the top any drop that has left the bottom.
 * dispose() frees the batch and both textures.
 */
package com.prisanex.zilin.halloween1;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ScreenUtils;

/**
 * The live wallpaper: the chosen background, with rain drops of the chosen size falling over it.
 */
public class MyGdxGame extends ApplicationAdapter
{
	static final int DROPS = 60;
	// pixels a second
	static final float SPEED = 400f;
	/**
	 * Volatile so a write made on another thread is seen by the render thread at its next frame.
	 */
	private static volatile boolean openSetting;

	private final Context context;
	private SpriteBatch batch;
	private Texture dropImage;
	private final Vector2[] drops = new Vector2[DROPS];
	private Texture background;
	/**
	 * Asset path of the loaded background; null until the first readSettings, so that first call
	 * always loads a texture.
	 */
	String bg;
	float rainSize;

	public MyGdxGame(Context context)
	{
		this.context = context;
	}

	/** Makes the running wallpaper re-read its settings before its next frame. */
	public static void setOpenSetting(boolean open)
	{
		openSetting = open;
	}

	@Override
	public void create()
	{
		batch = new SpriteBatch();
		// The offset 0 keeps every byte of the asset.
		dropImage = new Texture(new FileReader("drop.png", context, 0));
		for (int i = 0; i < DROPS; i++)
			drops[i] = new Vector2(MathUtils.random(Gdx.graphics.getWidth()), MathUtils.random(Gdx.graphics.getHeight()));
		readSettings();
	}

	private void readSettings()
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String newBg = prefs.getString("bg", context.getString(R.string.bg_default));
		// Float.parseFloat throws NumberFormatException if the stored value is not a number.
		rainSize = Float.parseFloat(prefs.getString("rain_size", context.getString(R.string.rain_size_default)));
		// The texture is rebuilt only when the path changes, and the old one is disposed first so
		// its GL memory is freed.
		if (!newBg.equals(bg))
		{
			if (background != null)
				background.dispose();
			background = new Texture(new FileReader(newBg, context, 0));
			bg = newBg;
		}
	}

	@Override
	public void render()
	{
		if (openSetting)
		{
			openSetting = false;
			readSettings();
		}
		float width = Gdx.graphics.getWidth();
		float height = Gdx.graphics.getHeight();
		// At 60 frames a second, deltaTime is about 0.0167, so each drop falls about 6.7 pixels.
		float fall = SPEED * Gdx.graphics.getDeltaTime();
		ScreenUtils.clear(0, 0, 0, 1);
		batch.begin();
		batch.draw(background, 0, 0, width, height);
		for (Vector2 drop : drops)
		{
			drop.y -= fall;
			// A drop is drawn upward from y, so it is fully gone once y < -rainSize; with rainSize
			// 32 that is y < -32. It comes back at y = height, just above the top edge.
			if (drop.y < -rainSize)
				drop.set(MathUtils.random(width), height);
			// The sprite is a quarter as wide as it is long: rainSize 32 draws an 8 by 32 drop.
			batch.draw(dropImage, drop.x, drop.y, rainSize / 4, rainSize);
		}
		batch.end();
	}

	@Override
	public void dispose()
	{
		batch.dispose();
		dropImage.dispose();
		background.dispose();
	}
}
