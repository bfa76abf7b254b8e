/*
 * Stand-in for Umeng's update service, which can't be had here: it logs the check; no update is ever found.
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public final class UmengUpdateAgent
{
	public static void update(Context context)
	{
		Log.i("UmengUpdateAgent", "update check for " + context.getPackageName() + ": no update found");
	}
}
