// Stand-in for the licensing library's LicenseChecker. The store's licence server can't be had
// here: the stand-in server always refuses, and nothing makes it allow.
package com.android.vending.licensing;

import android.content.Context;

public class LicenseChecker
{
	private final Policy policy;

	public LicenseChecker(Context context, Policy policy, String publicKey)
	{
		this.policy = policy;
	}

	public void checkAccess(LicenseCheckerCallback callback)
	{
		policy.processServerResponse(Policy.LicenseResponse.NOT_LICENSED);
		callback.dontAllow();
	}

	/** The stand-in holds no connection, so there is nothing to release. */
	public void onDestroy()
	{
	}
}
