/*
 * Supplies the base Activity that a game subclasses by implementing Main. onCreate builds a
 * fullscreen, screen-on window around the AppView layout, sets up the licensing checker and
 * policy, and records the instance. The lifecycle methods then stop or start AppView animation and
 * pause, resume or kill sounds through TSoundManager. doLicenseCheck queries the server when the
 * policy is not activated or its last call is old enough. The CheckLicense callbacks answer by
 * raising one of three dialogs that onCreateDialog builds by id. Static Runnable hooks let game
 * code react to destroy, pause and the back key.
 */
package com.zalravik.iEngine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.android.vending.licensing.AESObfuscator;
import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.LicenseCheckerCallback;
import com.android.vending.licensing.Policy;
import com.android.vending.licensing.ServerManagedPolicy;

public abstract class AppDelegate extends Activity 
{
	private static final String BASE64_PUBLIC_KEY = 
		"YOUR_BASE64_PUBLIC_KEY";
    
    // Placeholder salt; replace with the application's own random bytes.
    private static final byte[] SALT = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    private LicenseCheckerCallback mLicenseCheckerCallback;
    private LicenseChecker mChecker;
    /**
     * Both limits are in minutes, since the diffs divide millisecond timestamps by 60000: 1440
     * minutes is 24 hours between checks, and GRACE_PERIOD's 180 minutes is 3 hours after the
     * first call.
     */
    private static final long CALL_HOME_LIMIT = 1440;
    private static final long GRACE_PERIOD = 180;
    private ServerManagedPolicy mPolicy;
	/**
	 * Set by applicationError just before showDialog(1), which formats it into the error message.
	 */
	private LicenseCheckerCallback.ApplicationErrorCode mErrorCode;
    
    public void onUpdate() { }       
        
    private static String LogPrefix = "iEngine App";
    /**
     * Off by default, so LogMessage and LogError print nothing until EnableOutput runs; the Log.e
     * calls in initLayout bypass this switch.
     */
    private static boolean enableOutput = false;   
    private static boolean paused = false;
    
    
	/**
	 * Each hook holds one Runnable; a later Set call replaces it, and null turns it off.
	 */
	private static Runnable callOnDestroy = null;
	private static Runnable callOnPause = null;
	private static Runnable callOnBack = null;
	/**
	 * Stays null until onCreate reaches its last line, so GetInstance returns null before then.
	 */
	protected static AppDelegate mInstance = null;
	
	
	protected AppView view;
	protected Handler mHandler;
	
    public AppDelegate()
    {
    	super();
    	
    }

    abstract public void Main(TPlatform pl);
    
    public void initLayout()
    {
        Log.e("appdelegate", Build.MANUFACTURER  + " " + Build.MODEL );        	
        Log.e("appdelegate", "init layout" );
    	
        setContentView(R.layout.main);
        view = (AppView)findViewById(R.id.view);
        AppView.instance = view;    	
    }
    
    
    private void initLicense()
    {
        String deviceId = Settings.Secure.getString(getContentResolver(),
        		Settings.Secure.ANDROID_ID);

        // Construct the LicenseCheckerCallback.
        mLicenseCheckerCallback = new CheckLicense();

        // Construct the LicenseChecker with a Policy.
        mPolicy = new ServerManagedPolicy(this,
                    new AESObfuscator(SALT, getPackageName(), deviceId));
        
        mChecker = new LicenseChecker(this, mPolicy, BASE64_PUBLIC_KEY);
    }
    
    
    @Override
	public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);   
        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        mHandler = new Handler();
                
        // Android requires requestWindowFeature before content is set, so these calls must stay
        // ahead of initLayout's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        
        initLayout();        
        initLicense();
        
        TPlatform.GetInstance();
        
        if (savedInstanceState == null)
        {
        	LogMessage("AppDelegate created");
        }
    	mInstance = this;
    }    
    
    public void doLicenseCheck() 
    {
    	// Not activated: always query. Activated: query only after more than 1440 whole minutes
    	// since the policy's last call. For example, 1500 minutes triggers a check, but 1440 does
    	// not, because the test is strictly greater.
    	if (mPolicy.getActivated() == 0)
    	{
			mChecker.checkAccess(mLicenseCheckerCallback);
		}
		else
		{
			long diff = (System.currentTimeMillis() - mPolicy.getLastCall()) / (1000 * 60);
			if (diff > CALL_HOME_LIMIT)
			{
				mChecker.checkAccess(mLicenseCheckerCallback);
			}
		}		
	}
    
    
    /**
     * dontAllow posts its view and sound calls through mHandler, created in onCreate, so they run
     * on that thread rather than the caller's.
     */
    private class CheckLicense implements LicenseCheckerCallback
    {

		@Override
		public void allow() 
		{		
			Log.v("iEngine App", "application licensed");	
		}

		@Override
		public void dontAllow()
		{			
			// Only NOT_LICENSED stops the game and shows the buy-or-quit dialog, and the dialog is
			// skipped if the activity is already finishing.
			if (mPolicy.getLastResponse() == Policy.LicenseResponse.NOT_LICENSED) 
			{
				// Should not allow access. The application should be licensed.
				mHandler.post(new Runnable()
				{
		            public void run()
		            {
		    			view.stopAnimation();
		    			TSoundManager.GetInstance().PauseAllSounds(-1);
		            }
				});
				
				if (!isFinishing())
				{
					showDialog(0);
				}
			}
			else
			{				
				// Other responses are tolerated unless the policy is not activated and more than
				// 180 minutes have passed since its first call. At 200 minutes the retry dialog
				// appears; at 120 nothing happens.
				if (mPolicy.getActivated() == 0)
				{
					long diff = (System.currentTimeMillis() - mPolicy.getFirstCall()) / (1000 * 60);
					if (diff > GRACE_PERIOD)
					{
						// Not activated and the grace period since the first call has run out.
						showDialog(2);
					}	
				}					
			}
		}

		@Override
		public void applicationError(ApplicationErrorCode errorCode)
		{
			// Remember the error code
			mErrorCode = errorCode;
			// Show the application error dialog
			showDialog(1);
		}

		
    }
    
    @Override
	protected Dialog onCreateDialog(int id) 
    {
		Dialog result = null;
		
		// Ids 0 to 2 match the showDialog calls in CheckLicense; any other id returns null.
		switch (id) 
		{
			case 0:				
				result = new AlertDialog.Builder(this)
				  .setTitle(R.string.unlicensed_dialog_title)
				  .setMessage(R.string.unlicensed_dialog_body)
				  .setPositiveButton(R.string.buy_button,
					new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog, int which) 
					  {					    
						Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://market.android.com/details?id=" + getPackageName()));
						startActivity(marketIntent);						
					  }
					}	
				  )
				  .setNegativeButton(R.string.quit_button,
					new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog, int which) {
						finish();
					  }
					}
				  )
				  .create();
				break;
	
			case 1: // application error dialog
				result = new AlertDialog.Builder(this)
					.setTitle(R.string.error_dialog_title)
					.setMessage(String.format(
									getString(R.string.application_error),
									mErrorCode))
					.setNeutralButton(R.string.quit_button,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									finish();
								}
							})

					.create();
				break;
				
			case 2: // Activation Failed. Retry or Close application.
				result = new AlertDialog.Builder(this)
				  .setTitle(R.string.retry_dialog_title)
				  .setMessage(R.string.retry_dialog_message)
				  .setPositiveButton(R.string.retry_button,
					new DialogInterface.OnClickListener() {
					  // While the policy is still not activated, doLicenseCheck always queries
					  // again, so another refusal can bring this dialog back.
					  public void onClick(DialogInterface dialog, int which) {
						doLicenseCheck();						
					  }
					}	
				  )
				  .setNegativeButton(R.string.quit_button,
					new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog, int which) {
						finish();
					  }
					}
				  )
				  .create();
				break;
		}

		return result;
	}
    
    
    @Override
    public void onDestroy()
    {
    	// The game hook runs first, then the checker and the activity shut down, and finally the
    	// process is killed, so all static fields, hooks included, start fresh on the next launch.
    	if (callOnDestroy != null)
    	{
    		callOnDestroy.run();
    	}
    	
    	LogMessage("onDestroy");
    	
    	mChecker.onDestroy();
    	
    	super.onDestroy();
    	
    	android.os.Process.killProcess(android.os.Process.myPid());
    }
    
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {    	
    	LogMessage("key pressed " + keyCode);

    	boolean handled = false;
    	
    	// Returns true only for the back key with a hook set; every other key, and back without a
    	// hook, returns false.
    	if (keyCode == KeyEvent.KEYCODE_BACK && (callOnBack != null))
    	{
    		callOnBack.run();
    		handled = true;
    	}
    	
    	return handled;
    }

    
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
    	super.onConfigurationChanged(newConfig);
    }
    
    @Override
    public void onStart ()
    {
    	super.onStart();
    	LogMessage("onStart");    	
    }
    

    
    @Override
    public void onStop()
    {
    	super.onStop();
    	LogMessage("onStop");
    	// onStop kills sounds, whereas onPause only pauses them.
    	TSoundManager.GetInstance().KillAllSounds(-1);
    }
    
    
    
    @Override
    public void onResume()
    {
    	super.onResume();
    	LogMessage("onResume");
    	view.startAnimation();
    	TSoundManager.GetInstance().ResumeAllSounds(-1);
    	
    	paused = false;
    }
    
    @Override
    public void onPause()
    {
    	super.onPause();
    	LogMessage("onPause");
    	view.stopAnimation();
    	TSoundManager.GetInstance().PauseAllSounds(-1);
    	paused = true;
    	
    	// The hook runs after animation has stopped and paused is set, so isPaused already reports
    	// true inside it.
    	if (callOnPause != null)
    	{
    		callOnPause.run();
    	}
    }    
    
    public static void SetLogPrefix(String prefix)
    {
    	LogPrefix = prefix;
    }
    
    public static void EnableOutput()
    {
    	enableOutput = true;
    }
    
    
    public static void DisableOutput()
    {
    	enableOutput = false;
    }
    
    public static void LogMessage(String msg)
    {
    	if (enableOutput)
    	{
    		Log.v(LogPrefix, msg);
    	}
    }
    
    public static void LogError(String msg)
    {
    	if (enableOutput)
    	{
    		Log.e(LogPrefix, msg);
    	}
    }
    
    public static AppDelegate GetInstance()
    {
    	return mInstance;
    }
    
    public static void SetOnDestroyEvent(Runnable event)
    {
    	callOnDestroy = event;
    }
    
    public static void SetOnPauseEvent(Runnable event)
    {
    	callOnPause = event;
    }
    
    public static void SetOnBackKeyEvent(Runnable event)
    {
    	callOnBack = event;
    }
    
    public static boolean isPaused()
    {
    	return paused;
    }
    
}
