// Stand-in for the licensing library's AESObfuscator. The stand-in policy keeps its answers in
// memory only, so there is nothing to obfuscate.
package com.android.vending.licensing;

public class AESObfuscator
{
	public AESObfuscator(byte[] salt, String packageName, String deviceId)
	{
	}
}
