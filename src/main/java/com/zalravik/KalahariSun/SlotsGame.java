package com.zalravik.KalahariSun;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

import android.content.Context;
import android.util.Xml;

import com.zalravik.iEngine.AppDelegate;

/**
 * The game's options and its saved game, kept in the app's private files.
 */
public class SlotsGame
{
	static final float START_BALANCE = 1000f;
	static final float START_BET = 1f;
	static final float START_JACKPOT = 5000f;

	float balance;
	float bet;
	float jackpot;

	/**
	 * Reads the pay level from OPTIONS_FILE, an options element with a payLevel attribute. With
	 * no file the default stays.
	 */
	public void LoadOptionsData()
	{
		try (InputStream in = AppDelegate.GetInstance().openFileInput(ItemSize.OPTIONS_FILE))
		{
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			parser.nextTag();
			ItemSize.PayLevel = Integer.parseInt(parser.getAttributeValue(null, "payLevel"));
			AppDelegate.LogMessage("pay level " + ItemSize.PayLevel);
		}
		catch (Exception e)
		{
			AppDelegate.LogMessage("options not read, pay level " + ItemSize.PayLevel + ": " + e);
		}
	}

	/**
	 * Reads the saved game from DATA_FILE; with none a new game starts.
	 */
	public void LoadingProc()
	{
		try (DataInputStream in = new DataInputStream(
				AppDelegate.GetInstance().openFileInput(ItemSize.DATA_FILE)))
		{
			balance = in.readFloat();
			bet = in.readFloat();
			jackpot = in.readFloat();
			AppDelegate.LogMessage("game loaded: " + this);
		}
		catch (Exception e)
		{
			balance = START_BALANCE;
			bet = START_BET;
			jackpot = START_JACKPOT;
			AppDelegate.LogMessage("new game: " + this);
		}
	}

	public void UnloadingProc()
	{
		try (DataOutputStream out = new DataOutputStream(AppDelegate.GetInstance().openFileOutput(
				ItemSize.DATA_FILE, Context.MODE_PRIVATE)))
		{
			out.writeFloat(balance);
			out.writeFloat(bet);
			out.writeFloat(jackpot);
			AppDelegate.LogMessage("game saved: " + this);
		}
		catch (Exception e)
		{
			AppDelegate.LogError("game not saved: " + e);
		}
	}

	@Override
	public String toString()
	{
		return "balance " + balance + ", bet " + bet + ", jackpot " + jackpot;
	}
}
