package com.zalravik.SpinEngine;

import android.content.pm.ActivityInfo;

import com.zalravik.iEngine.AppDelegate;
import com.zalravik.iEngine.TPlatform;

public class SECore
{
	public static abstract class CSEEvent
	{
		public abstract void Process();
	}

	/**
	 * Sets the engine up for the game, registers onUnload for the activity's destruction, runs
	 * onLoad, then starts the licence check. Nothing draws the game yet, so the platform and the
	 * screen size are not kept.
	 */
	public static void Initialize(TPlatform pl, String name, int width, int height,
			boolean landscape, CSEEvent onLoad, final CSEEvent onUnload)
	{
		AppDelegate.SetLogPrefix(name);

		AppDelegate app = AppDelegate.GetInstance();
		app.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		AppDelegate.SetOnDestroyEvent(new Runnable()
		{
			public void run()
			{
				onUnload.Process();
			}
		});

		onLoad.Process();
		app.doLicenseCheck();
	}
}
