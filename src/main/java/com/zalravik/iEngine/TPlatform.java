package com.zalravik.iEngine;

/**
 * The app's one platform object, made on the first GetInstance call.
 */
public class TPlatform
{
	private static TPlatform mInstance = null;

	public static TPlatform GetInstance()
	{
		if (mInstance == null)
		{
			mInstance = new TPlatform();
		}
		return mInstance;
	}
}
