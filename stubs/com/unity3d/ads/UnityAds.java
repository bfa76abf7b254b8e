/*
 * Stand-in for the Unity Ads SDK, which can't be had here: no ad network is reached, so no video is ever
 * ready, and show() reports an error to the listener that initialize() kept.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

public final class UnityAds
{
	/**
	 * SHOW_ERROR is the only value here; the SDK's enum has more, such as NOT_INITIALIZED.
	 */
	public enum UnityAdsError
	{
		SHOW_ERROR
	}

	// no ad is ever shown here, so none finishes
	public enum FinishState
	{
	}

	private static IUnityAdsListener listener;

	public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener)
	{
		Log.i("UnityAds", "initialize " + gameId + ": no ad network here");
		listener = adsListener;
	}

	public static boolean isReady()
	{
		return false;
	}

	public static void show(Activity activity, String placementId)
	{
		if (listener == null)
			return;
		listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "no video is ready for " + placementId);
	}
}
