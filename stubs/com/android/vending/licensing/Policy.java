// Stand-in for the licensing library's Policy: records the licence server's answers.
package com.android.vending.licensing;

public interface Policy
{
	enum LicenseResponse { LICENSED, NOT_LICENSED, RETRY }

	void processServerResponse(LicenseResponse response);
}
