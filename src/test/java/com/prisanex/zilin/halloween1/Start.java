/*
 * Starts the app as a home screen does, resolving the MAIN/LAUNCHER intent for the package instead
 * of naming an activity class. It then checks the four button labels in order and saves a PNG of
 * the drawn window. NATIVE graphics mode lets the Canvas draw real pixels, so the screenshot is
 * not blank.
 */
package com.prisanex.zilin.halloween1;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as a phone's launcher does, prints its buttons and saves a screenshot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start
{
	@Test
	public void start() throws Exception
	{
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.prisanex.zilin.halloween1");
		// This is null if no activity declares MAIN/LAUNCHER, and the next line then throws
		// NullPointerException.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		Activity activity = Robolectric.buildActivity(
				Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
		String labels = "";
		// The order of these ids sets the order of the labels compared below.
		for (int id : new int[] { R.id.main_setwallpaper, R.id.main_setting, R.id.main_sharethisapp, R.id.main_moreapp })
			labels += ((Button) activity.findViewById(id)).getText() + "\n";
		System.out.print(labels);
		assertEquals("Set wallpaper\nSettings\nShare\nMore apps\n", labels);

		View decor = activity.getWindow().getDecorView();
		// The size comes from the layout pass done by setup(); a zero width or height makes
		// createBitmap throw IllegalArgumentException.
		Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(shot));
		// The path is relative to the working directory; if target does not exist,
		// FileOutputStream throws FileNotFoundException.
		try (FileOutputStream out = new FileOutputStream("target/start.png"))
		{
			// PNG is lossless, so Android ignores the quality value 100.
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/start.png");
	}
}
