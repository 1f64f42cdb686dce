/*
 * Game activity: Main passes SECore the title, 480, 320, true and two events. Their Process
 * methods call LoadingProc, which builds a SlotsGame and reads its options before loading it, and
 * UnloadingProc, which unloads the game and drops it.
 */
package com.zalravik.KalahariSun;

import com.zalravik.SpinEngine.SECore;
import com.zalravik.iEngine.AppDelegate;
import com.zalravik.iEngine.TPlatform;

public class KalahariSun extends AppDelegate
{
	SlotsGame game = null;

	public KalahariSun()
	{		
	}
	
	void LoadingProc()
	{	
		game = new SlotsGame();
		
		game.LoadOptionsData();
		
		game.LoadingProc();	
	}
	
	void UnloadingProc()
	{
		game.UnloadingProc();
		game = null;
	}
	
	
	@Override
	public void Main(TPlatform pl)
	{
		SECore.Initialize(pl, "Kalahari Sun", 480, 
				320, true, new load(), new unload() );
	}
	
	class load extends SECore.CSEEvent
	{
		public void Process()
		{
			LoadingProc();
		}
	}
	
	class unload extends SECore.CSEEvent
	{
		public void Process()
		{
			UnloadingProc();
		}
	}
}
