/*
 * Stand-in for Umeng's analytics SDK, which can't be had here: it logs what it is told and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent
{
	private static final String TAG = "MobclickAgent";

	public static void onError(Context context)
	{
		Log.i(TAG, "onError " + context);
	}

	public static void onResume(Context context)
	{
		Log.i(TAG, "onResume " + context);
	}

	public static void onPause(Context context)
	{
		Log.i(TAG, "onPause " + context);
	}

	/**
	 * Only logs the name; Umeng's onEvent counts it as an event.
	 */
	public static void onEvent(Context context, String event)
	{
		Log.i(TAG, "onEvent " + event);
	}
}
