/*
 * An Android live-wallpaper service whose libGDX listener is a MyGdxGame built with this service
 * as its Context and a default configuration.
 */
package com.prisanex.zilin.halloween1;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

public class Wallpaper extends AndroidLiveWallpaperService
{
	@Override
	public void onCreateApplication()
	{
		super.onCreateApplication();
		initialize(new MyGdxGame(this), new AndroidApplicationConfiguration());
	}
}
