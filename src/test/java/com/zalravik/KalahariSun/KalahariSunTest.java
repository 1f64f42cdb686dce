/*
 * Robolectric tests that launch the app through Start's helpers and check the licence dialogs, the
 * view's frame loop, the pause and back-key hooks, log output, and the options and saved-game
 * files. The LicenseChecker on this classpath answers every check with dontAllow, so each launch
 * is expected to end behind the unlicensed dialog. AppDelegate's hooks, its output flag and
 * ItemSize.PayLevel are static, so resetStatics puts them back after each test.
 */
package com.zalravik.KalahariSun;

import static com.zalravik.KalahariSun.Start.dialog;
import static com.zalravik.KalahariSun.Start.launch;
import static com.zalravik.KalahariSun.Start.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;

import com.android.vending.licensing.LicenseCheckerCallback;
import com.zalravik.iEngine.AppDelegate;
import com.zalravik.iEngine.AppView;

@RunWith(RobolectricTestRunner.class)
public class KalahariSunTest
{
	/**
	 * Built from getFilesDir and ItemSize.DATA_FILE, the same private file that openFileInput and
	 * openFileOutput reach in SlotsGame, so writeGame seeds what LoadingProc reads and
	 * assertSavedGame checks what UnloadingProc wrote.
	 */
	private final File dataFile =
			new File(RuntimeEnvironment.getApplication().getFilesDir(), ItemSize.DATA_FILE);

	@After
	public void resetStatics()
	{
		// Null clears each hook and DisableOutput turns logging off; pay level 1 is the value the
		// first-run test expects when no options file exists.
		AppDelegate.SetOnPauseEvent(null);
		AppDelegate.SetOnBackKeyEvent(null);
		AppDelegate.DisableOutput();
		ItemSize.PayLevel = 1;
	}

	private static KalahariSun launched() throws Exception
	{
		// The cast expects the manifest's launcher to name KalahariSun; any other activity class
		// fails here with a ClassCastException.
		return (KalahariSun) launch().get();
	}

	/** Whether the frame loop redraws the view within the next 100 ms. */
	private static boolean frameLoopRuns()
	{
		// Clearing the flag first means only a redraw inside the coming window counts.
		shadowOf(AppView.instance).clearWasInvalidated();
		// FRAME_DELAY is 1000 / 30 = 33 ms by integer division, so a live loop invalidates about
		// three times in 100 ms, while a stopped one posts nothing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return shadowOf(AppView.instance).wasInvalidated();
	}

	private static String string(int id)
	{
		return RuntimeEnvironment.getApplication().getString(id);
	}

	private void writeGame(float balance, float bet, float jackpot) throws Exception
	{
		// DataOutputStream writes each float as 4 bytes, in the order LoadingProc reads them:
		// balance, bet, jackpot, 12 bytes in all.
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(dataFile)))
		{
			out.writeFloat(balance);
			out.writeFloat(bet);
			out.writeFloat(jackpot);
		}
	}

	private void assertSavedGame(float balance, float bet, float jackpot) throws Exception
	{
		try (DataInputStream in = new DataInputStream(new FileInputStream(dataFile)))
		{
			// A delta of 0 demands the exact value; the tests use floats such as 2490.5 that pass
			// through writeFloat and readFloat unchanged.
			assertEquals(balance, in.readFloat(), 0);
			assertEquals(bet, in.readFloat(), 0);
			assertEquals(jackpot, in.readFloat(), 0);
		}
	}

	// Licence check

	@Test
	public void refusedLaunchStopsGameBehindDialogWhoseBuyOpensMarketAndQuitFinishes() throws Exception
	{
		KalahariSun activity = launched();
		assertEquals(string(R.string.unlicensed_dialog_title), shadowOf(dialog()).getTitle());
		assertEquals(string(R.string.unlicensed_dialog_body), shadowOf(dialog()).getMessage());
		// While the refused dialog shows, the frame loop is expected to be stopped.
		assertFalse(frameLoopRuns());

		// The positive button is expected to open the store's details page for this package
		// through an ACTION_VIEW intent, without finishing the activity.
		tap(DialogInterface.BUTTON_POSITIVE);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("http://market.android.com/details?id=com.zalravik.KalahariSun",
				market.getDataString());
		assertFalse(activity.isFinishing());

		// Tapping the button dismissed the dialog, so id 0, the unlicensed dialog in these tests,
		// is reopened to reach its negative button, which must finish the activity.
		activity.showDialog(0);
		tap(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void retryChecksAgainAndIsRefused() throws Exception
	{
		KalahariSun activity = launched();
		activity.showDialog(2);
		assertEquals(string(R.string.retry_dialog_title), shadowOf(dialog()).getTitle());

		// Retrying runs checkAccess again, which answers dontAllow, so the unlicensed dialog is
		// expected to replace the retry dialog.
		tap(DialogInterface.BUTTON_POSITIVE);
		assertEquals(string(R.string.unlicensed_dialog_title), shadowOf(dialog()).getTitle());
	}

	@Test
	public void applicationErrorShowsCodeAndQuits() throws Exception
	{
		KalahariSun activity = launched();
		// The callback is a private field of AppDelegate; reading it from the activity works only
		// because the launched activity is an AppDelegate.
		Field callback = AppDelegate.class.getDeclaredField("mLicenseCheckerCallback");
		callback.setAccessible(true);
		((LicenseCheckerCallback) callback.get(activity)).applicationError(
				LicenseCheckerCallback.ApplicationErrorCode.MISSING_PERMISSION);

		assertEquals(string(R.string.error_dialog_title), shadowOf(dialog()).getTitle());
		// The error code's name must appear in the message, and the neutral button must quit.
		assertTrue(shadowOf(dialog()).getMessage().toString().contains("MISSING_PERMISSION"));
		tap(DialogInterface.BUTTON_NEUTRAL);
		assertTrue(activity.isFinishing());
	}

	// Engine

	@Test
	public void launchStartsGameOnceInLandscape() throws Exception
	{
		ActivityController<? extends Activity> controller = launch();
		KalahariSun activity = (KalahariSun) controller.get();
		SlotsGame game = activity.game;
		assertTrue(game != null);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

		// A pause and resume restarts the animation, but AppView's started flag lets only the
		// first start run Main, so the same SlotsGame must remain.
		controller.pause().resume();
		assertSame(game, activity.game);
	}

	@Test
	public void pauseStopsFrameLoopAndRunsHookResumeRestartsIt() throws Exception
	{
		ActivityController<? extends Activity> controller = launch();
		final boolean[] hookRan = { false };
		AppDelegate.SetOnPauseEvent(new Runnable()
		{
			public void run()
			{
				hookRan[0] = true;
			}
		});

		// The first cycle checks that resume brings the loop back after a pause; the second pause
		// must then stop it and run the hook.
		controller.pause().resume();
		assertFalse(AppDelegate.isPaused());
		assertTrue(frameLoopRuns());

		hookRan[0] = false;
		controller.pause();
		assertTrue(AppDelegate.isPaused());
		assertTrue(hookRan[0]);
		assertFalse(frameLoopRuns());
	}

	@Test
	public void backKeyIsHandledOnlyByBackHook() throws Exception
	{
		KalahariSun activity = launched();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Without a back hook onKeyDown returns false, leaving the key to the system.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));

		final boolean[] hookRan = { false };
		AppDelegate.SetOnBackKeyEvent(new Runnable()
		{
			public void run()
			{
				hookRan[0] = true;
			}
		});
		// Keys other than back neither run the hook nor count as handled.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_MENU,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		assertFalse(hookRan[0]);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertTrue(hookRan[0]);
	}

	@Test
	public void logOutputIsOffUntilEnabledAndUsesGamePrefix() throws Exception
	{
		launched();
		// The tag is expected to be the name SECore.Initialize passes to SetLogPrefix; nothing is
		// logged under it before EnableOutput.
		assertTrue(ShadowLog.getLogsForTag("Kalahari Sun").isEmpty());

		AppDelegate.EnableOutput();
		AppDelegate.LogMessage("message");
		AppDelegate.LogError("error");
		AppDelegate.DisableOutput();
		// Logged after DisableOutput, so it must not appear: exactly two entries remain, the
		// message at VERBOSE and the error at ERROR.
		AppDelegate.LogMessage("hidden");

		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Kalahari Sun");
		assertEquals(2, logs.size());
		assertEquals(Log.VERBOSE, logs.get(0).type);
		assertEquals("message", logs.get(0).msg);
		assertEquals(Log.ERROR, logs.get(1).type);
	}

	// Options and saved game

	@Test
	public void savedGameIsLoadedAndDestroySavesIt() throws Exception
	{
		// All three values are exact in float, so the 0 delta below holds after the round trip.
		writeGame(2500.5f, 10f, 123456.25f);
		ActivityController<? extends Activity> controller = launch();
		SlotsGame game = ((KalahariSun) controller.get()).game;
		assertEquals(2500.5f, game.balance, 0);
		assertEquals(10f, game.bet, 0);
		assertEquals(123456.25f, game.jackpot, 0);

		// Changing the balance shows that destroy writes the current state rather than leaving the
		// seeded file: 2500.5 becomes 2490.5 on disk.
		game.balance = 2490.5f;
		// Destroy is expected to run the onUnload event that SECore.Initialize registered with
		// SetOnDestroyEvent.
		controller.destroy();
		assertSavedGame(2490.5f, 10f, 123456.25f);
	}

	@Test
	public void optionsSetPayLevel() throws Exception
	{
		// LoadOptionsData reads the payLevel attribute of the first tag, so a one-element file is
		// enough; it goes next to DATA_FILE in the private files.
		Files.write(new File(dataFile.getParentFile(), ItemSize.OPTIONS_FILE).toPath(),
				"<options payLevel=\"3\" />".getBytes("UTF-8"));
		launched();
		assertEquals(3, ItemSize.PayLevel);
	}

	@Test
	public void firstRunStartsNewGameAndDestroyRunsUnloadThatSavesIt() throws Exception
	{
		ActivityController<? extends Activity> controller = launch();
		KalahariSun activity = (KalahariSun) controller.get();
		// With no options file, LoadOptionsData's catch leaves the pay level as it was, here 1.
		assertEquals(1, ItemSize.PayLevel);
		assertEquals(SlotsGame.START_BALANCE, activity.game.balance, 0);

		controller.destroy();
		// The game is expected to be gone after destroy, yet the file must hold the start values,
		// so saving has to happen before the field is cleared.
		assertNull(activity.game);
		assertSavedGame(SlotsGame.START_BALANCE, SlotsGame.START_BET, SlotsGame.START_JACKPOT);
	}
}
