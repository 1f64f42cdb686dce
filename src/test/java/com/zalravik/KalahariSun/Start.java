/*
 * Launches the app under Robolectric for a run by hand and gives the tests their launch, dialog
 * and tap helpers. run seeds the private files from the files folder, sends the log to standard
 * output and launches, then applies each action in order, printing after each what shows, any
 * activity started and whether the activity is finishing. At the end it lists the private files
 * and prints the XML ones as text.
 */
package com.zalravik.KalahariSun;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.zalravik.iEngine.AppDelegate;

/**
 * The start: Android's part of launching the app, under Robolectric. Not a test; run it with
 * mvn -q test -Dtest=Start [-Dfiles=folder] [-Dactions=positive,negative,neutral,back,pause,resume,destroy]
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	/** Launches the activity that the manifest's launcher intent names: create, start, resume. */
	static ActivityController<? extends Activity> launch() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		// The launcher intent comes from the package manager, so whatever activity the manifest
		// marks as launcher is the one built.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> activity =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(activity, intent).setup();
	}

	/** The dialog on top, or null when none shows. */
	static AlertDialog dialog()
	{
		Dialog dialog = ShadowDialog.getLatestDialog();
		// ShadowDialog keeps the latest dialog after it is dismissed, so isShowing decides; the
		// cast expects every dialog shown to be an AlertDialog.
		return dialog != null && dialog.isShowing() ? (AlertDialog) dialog : null;
	}

	/** Taps a button of the dialog on top and lets its posted click run. */
	static void tap(int which)
	{
		if (dialog() == null)
		{
			// Printing instead of throwing lets a run go on through its remaining actions.
			System.out.println("no dialog to tap");
			return;
		}
		dialog().getButton(which).performClick();
		// Callers read isFinishing, started intents or the next dialog right after tapping, so the
		// looper must run first.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void run() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		String files = System.getProperty("files");
		if (files != null)
		{
			// The folder must exist as a directory, since listFiles returns null otherwise; files
			// of the same name are overwritten.
			for (File file : new File(files).listFiles())
			{
				Files.copy(file.toPath(), new File(context.getFilesDir(), file.getName()).toPath(),
						StandardCopyOption.REPLACE_EXISTING);
			}
		}
		// Log lines go to standard output, and EnableOutput turns on AppDelegate's logging, which
		// the tests show is off by default.
		ShadowLog.stream = System.out;
		AppDelegate.EnableOutput();

		ActivityController<? extends Activity> controller = launch();
		Activity activity = controller.get();
		show(activity);
		// With no actions the split gives one empty string, skipped below, as are empties from
		// doubled commas: "positive,,back" runs positive then back.
		for (String action : System.getProperty("actions", "").split(","))
		{
			if (action.isEmpty())
			{
				continue;
			}
			System.out.println("> " + action);
			switch (action)
			{
				case "positive": tap(DialogInterface.BUTTON_POSITIVE); break;
				case "negative": tap(DialogInterface.BUTTON_NEGATIVE); break;
				case "neutral": tap(DialogInterface.BUTTON_NEUTRAL); break;
				case "back":
					System.out.println("back key handled: " + activity.onKeyDown(KeyEvent.KEYCODE_BACK,
							new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
					break;
				case "pause": controller.pause(); break;
				case "resume": controller.resume(); break;
				case "destroy": controller.destroy(); break;
				default: throw new IllegalArgumentException("unknown action " + action);
			}
			show(activity);
			// getNextStartedActivity takes the intent off the queue, so each is printed once.
			Intent started = shadowOf(activity).getNextStartedActivity();
			if (started != null)
			{
				System.out.println("started: " + started.getAction() + " " + started.getData());
			}
			System.out.println("finishing: " + activity.isFinishing());
		}

		System.out.println("private files:");
		for (File file : context.getFilesDir().listFiles())
		{
			System.out.println("  " + file.getName() + ", " + file.length() + " bytes");
			// Only XML files are printed as text; the saved game is binary, so it shows only its
			// size, 12 bytes for three floats.
			if (file.getName().endsWith(".xml"))
			{
				System.out.println(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
			}
		}
	}

	private static void show(Activity activity)
	{
		AlertDialog dialog = dialog();
		if (activity.isDestroyed())
		{
			System.out.println("screen: none, the activity is destroyed");
			return;
		}
		if (dialog == null)
		{
			System.out.println("screen: the game, no dialog");
			return;
		}
		System.out.println("dialog: " + shadowOf(dialog).getTitle());
		System.out.println("  " + shadowOf(dialog).getMessage());
		for (int which : new int[] { DialogInterface.BUTTON_POSITIVE,
				DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL })
		{
			Button button = dialog.getButton(which);
			// An AlertDialog hides the buttons it was given no text for, so only the buttons that
			// were set print.
			if (button.getVisibility() == View.VISIBLE)
			{
				System.out.println("  [" + button.getText() + "]");
			}
		}
	}
}
