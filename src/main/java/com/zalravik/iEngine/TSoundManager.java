package com.zalravik.iEngine;

import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Holds the app's sounds in one SoundPool. A sound id of -1 means every sound.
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
		if (id == -1)
		{
			pool.autoPause();
		}
		else
		{
			pool.pause(id);
		}
	}

	public void ResumeAllSounds(int id)
	{
		if (id == -1)
		{
			pool.autoResume();
		}
		else
		{
			pool.resume(id);
		}
	}

	/**
	 * With -1 the pool is released and a fresh one takes its place.
	 */
	public void KillAllSounds(int id)
	{
		if (id == -1)
		{
			pool.release();
			pool = newPool();
		}
		else
		{
			pool.stop(id);
		}
	}
}
