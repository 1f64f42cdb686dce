package com.zalravik.iEngine;

import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Holds the app's sounds in one SoundPool. Every caller passes -1, every sound: nothing plays a
 * single sound, so there is no other id to act on.
 */
public class TSoundManager
{
	private static final int MAX_STREAMS = 8;
	private static TSoundManager mInstance = null;
	private SoundPool pool = newPool();

	private static SoundPool newPool()
	{
		return new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
	}

	public static TSoundManager GetInstance()
	{
		if (mInstance == null)
		{
			mInstance = new TSoundManager();
		}
		return mInstance;
	}

	public void PauseAllSounds(int id)
	{
		pool.autoPause();
	}

	public void ResumeAllSounds(int id)
	{
		pool.autoResume();
	}

	/**
	 * The pool is released and a fresh one takes its place.
	 */
	public void KillAllSounds(int id)
	{
		pool.release();
		pool = newPool();
	}
}
