package com.zalravik.iEngine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The game's view. Its frame loop redraws it about 30 times a second while the animation runs;
 * the first start of the animation starts the game.
 */
public class AppView extends View
{
	private static final long FRAME_DELAY = 1000 / 30;

	public static AppView instance = null;

	private boolean started = false;

	private final Runnable frame = new Runnable()
	{
		public void run()
		{
			invalidate();
			postDelayed(this, FRAME_DELAY);
		}
	};

	public AppView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void startAnimation()
	{
		stopAnimation();
		post(frame);

		if (!started)
		{
			started = true;
			AppDelegate.GetInstance().Main(TPlatform.GetInstance());
		}
	}

	public void stopAnimation()
	{
		removeCallbacks(frame);
	}
}
