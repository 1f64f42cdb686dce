// Stand-in for the licensing library's ServerManagedPolicy: keeps, in memory, what the licence
// server answered and when.
package com.android.vending.licensing;

import android.content.Context;

public class ServerManagedPolicy implements Policy
{
	private LicenseResponse lastResponse = LicenseResponse.RETRY;
	private long firstCall = 0;
	private long lastCall = 0;
	private long activated = 0;

	public ServerManagedPolicy(Context context, AESObfuscator obfuscator)
	{
	}

	public void processServerResponse(LicenseResponse response)
	{
		lastCall = System.currentTimeMillis();
		if (firstCall == 0)
		{
			firstCall = lastCall;
		}
		if (response == LicenseResponse.LICENSED && activated == 0)
		{
			activated = lastCall;
		}
		lastResponse = response;
	}

	public LicenseResponse getLastResponse()
	{
		return lastResponse;
	}

	/** Time in milliseconds of the first answer, 0 before any. */
	public long getFirstCall()
	{
		return firstCall;
	}

	/** Time in milliseconds of the latest answer, 0 before any. */
	public long getLastCall()
	{
		return lastCall;
	}

	/** Time in milliseconds of the first LICENSED answer, 0 until there is one. */
	public long getActivated()
	{
		return activated;
	}
}
