/*
 * Holds the game's fixed settings and tables as static fields: file names, pixel sizes, timing
 * values and on/off flags as compile-time constants, followed by mutable package-level tables for
 * per-level limits, screen rectangles, nine numbered link strings and the symbol payout grid.
 * Nothing here has behaviour; other code reads these fields directly. Each per-level array holds
 * three entries, matching the three blocks of SymbolPayouts, so adding a level means extending all
 * of them together.
 */
package com.zalravik.KalahariSun;

import com.zalravik.iEngine.TRect;

public class ItemSize
{
	public static final String DATA_FILE = "ks_gamedata.dat";
	public static final String SCORES_FILE = "ks_scores.xml";
	public static final String OPTIONS_FILE = "ks_options.xml";
	public static final String FLAG_FILE = "ks_flagdata.dat";
	public static final String GAME_VERSION = "10.32";
	public static final int SCREEN_WIDTH = 0;
	public static final int SCREEN_HEIGHT = 0;
	public static final int REEL_ITEM_WIDTH = 135;
	public static final int REEL_ITEM_HEIGHT = 128;
	/**
	 * The wild item is about half a reel item on each side: 68 against 135, and 64 against 128.
	 */
	public static final int WILD_ITEM_WIDTH = 68;
	public static final int WILD_ITEM_HEIGHT = 64;
	public static final float REEL_GAP = 5.0f;
	public static final int REEL1MOVE = 18;
	public static final boolean GAME_PACK = false;
	public static final boolean SPLASH_1 = false;
	public static final boolean SPLASH_2 = false;
	public static final boolean NO_QUIT = true;
	public static final int WAMPUM_DELAY = 2500;
	public static final int SLICES_DELAY = 1100;
	public static final int DOUBLEUP_CARD_WIDTH = 85;
	public static final int DOUBLEUP_CARD_HEIGHT = 127;
	public static final int ROULETTE_WIDTH = 147;
	public static final int ROULETTE_HEIGHT = 137;
	public static final int ROULETTE_HISTORY_WIDTH = 13;
	public static final int ROULETTE_HISTORY_HEIGHT = 13;
	public static final int ROULETTE_CHIPS_WIDTH = 118;
	public static final int ROULETTE_CHIPS_HEIGHT = 111;
	public static final int DOUBLEUP_HISTORY_WIDTH = 21;
	public static final int DOUBLEUP_HISTORY_HEIGHT = 21;
	public static final int DOUBLEUP_BLACK = 100;
	public static final int DOUBLEUP_RED = 85;
	public static final int DOUBLEUP_SUIT = 75;
	public static final int DOUBLEUP_EXIT_WIDTH = 80;
	public static final int EXIT_MENU_BUTTON_HEIGHT = 42;
	public static final int BUTTONS_HEIGHT = 45;
	public static final int OPTIONS_BUTTON_HEIGHT = 50;
	public static final int OPTIONS_ARROW_HEIGHT = 10;
	public static final int OPTIONS_CHECKBOX_WIDTH = 0;
	public static final int OPTIONS_CHECKBOX_HEIGHT = 0;
	public static final float PAYLINE_BUTTONS_HEIGHT = 14.5f;
	public static final int PAYLINE_BUTTONS_LEFT_X = 0;
	public static final int PAYLINE_BUTTONS_RIGHT_X = 376;
	public static final int PAYLINE_BUTTONS_TOP = 86;
	public static final int PAYLINE_BUTTONS_WIDTH = 24;
	
	public static final int WIN_MUSIC_COUNT = 5;

	/**
	 * The fields from here on are not final, so any class in this package can change them while
	 * the game runs; PayLevel starts at 1.
	 */
	static int PayLevel = 1;
	/**
	 * Each per-level array has three entries. MaxJackpotSymbols and MaxGoldMaskSymbols stop
	 * growing after the second entry (1, 2, 2), while MaxX2 and MaxX5 stay at 1 throughout.
	 */
	static int[] MaxScatters = new int[] { 1, 2, 3 };
	static int[] MaxWildcards = new int[] { 1, 2, 3 };
	static int[] MaxJackpotSymbols = new int[] { 1, 2, 2 };
	static int[] MaxX2 = new int[] { 1, 1, 1 };
	static int[] MaxX5 = new int[] { 1, 1, 1 };
	/**
	 * MaxBet is 500 in all three entries, while JackpotFactor doubles from 0.01 in the first entry
	 * to 0.02 in the third; MaxJackpot is one value shared by all levels.
	 */
	static float[] MaxBet = new float[] { 500f, 500f, 500f };
	static float[] JackpotFactor = new float[] { 0.01f, 0.015f, 0.02f};
	static float MaxJackpot = 750000.0f;
	static int[] MaxGoldMaskSymbols = new int[] { 1, 2, 2 };
	static TRect BetRect = new TRect(106, 44, 196, 82);
	static TRect WinRect = new TRect(220, 44, 386, 82);
	static TRect BalanceRect = new TRect(410, 44, 684, 82);
	/**
	 * ReelsetRect agrees with the reel constants: 748 − 53 = 695, which is five REEL_ITEM_WIDTH
	 * columns of 135 plus four REEL_GAP gaps of 5 (675 + 20).
	 */
	static TRect ReelsetRect = new TRect(53, 125, 748, 506);
	static TRect StatsRect = new TRect(0, 510, 120, 600);
	
	/**
	 * All three splash rectangles use -1 for every coordinate, in line with SPLASH_1 and SPLASH_2
	 * being false.
	 */
	static TRect splash1Rect = new TRect(-1, -1, -1, -1);
	static TRect splash2Rect = new TRect(-1, -1, -1, -1);
	static TRect splash2Trigger = new TRect(-1, -1, -1, -1);
	
	/**
	 * Taking each TRect's four values as two corners, the first and third repeat in steps of 260
	 * (20–260, 280–520, 540–780) and the second and fourth in steps of 182 (15–195, 197–377,
	 * 379–559). This gives nine 240 by 180 cells in three rows of three, with backButtonRect below
	 * the last row, from 562 to 595.
	 */
	static TRect gameRect1 = new TRect(20, 15, 260, 195);
	static TRect gameRect2 = new TRect(280, 15, 520, 195);
	static TRect gameRect3 = new TRect(540, 15, 780, 195);
	static TRect gameRect4 = new TRect(20, 197, 260, 377);
	static TRect gameRect5 = new TRect(280, 197, 520, 377);
	static TRect gameRect6 = new TRect(540, 197, 780, 377);
	static TRect gameRect7 = new TRect(20, 379, 260, 559);
	static TRect gameRect8 = new TRect(280, 379, 520, 559);
	static TRect gameRect9 = new TRect(540, 379, 780, 559);
	static TRect backButtonRect = new TRect(280, 562, 520, 595);
	static TRect otherGamesRect = new TRect(28, 20, 230, 78);

	/**
	 * The nine link strings are numbered to match gameRect1 to gameRect9.
	 */
	static String gameURL1 = "http://itunes.apple.com/us/app/golden-vault-slots/id336272392?mt=8";
	static String gameURL2 = "http://itunes.apple.com/us/app/kalahari-sun-slots/id321852752?mt=8";
	static String gameURL3 = "http://itunes.apple.com/us/app/gallop-for-gold-slots/id330399165?mt=8";	
	static String gameURL4 = "http://itunes.apple.com/us/app/aztec-invaders-slots/id318471313?mt=8";
	static String gameURL5 = "http://itunes.apple.com/us/app/mega-hearts-2-slots/id315407039?mt=8";
	static String gameURL6 = "http://itunes.apple.com/us/app/totem-treasure-2-slots/id303708127?mt=8";		
	static String gameURL7 = "http://itunes.apple.com/us/app/monkey-money-slots/id306270740?mt=8";

	static String gameURL8 = "http://itunes.apple.com/us/app/dragon-dollars-slots/id309409106?mt=8";		
	static String gameURL9 = "http://itunes.apple.com/us/app/pirates-plunder-slots/id336566432?mt=8";
				
	
	/**
	 * Three blocks marked Level 1 to 3, each of thirteen rows of six values. In every row the
	 * first value is 0 and the values never fall from left to right. At each level only the sixth
	 * row has a nonzero second value; at level 1 that row is 0, 1, 2, 3, 4, 5.
	 */
	static float[][][] SymbolPayouts = new float[][][]
		{ 
			new float[][] { // Level 1
				{ 0, 0, 1, 2, 3, 4  },
				{ 0, 0, 1, 2, 3, 4  },
				{ 0, 0, 1, 3, 5, 8  },
				{ 0, 0, 1, 3, 5, 8  },
				{ 0, 0, 2, 4, 6, 9  },
				{ 0, 1, 2, 3, 4, 5  },
				{ 0, 0, 2, 4, 6, 9  },
				{ 0, 0, 8, 10, 13, 17  },
				{ 0, 0, 4, 6, 8, 11  },
				{ 0, 0, 5, 7, 9, 12  },
				{ 0, 0, 5, 7, 9, 12  },
				{ 0, 0, 7, 9, 12, 16  },
				{ 0, 0, 7, 9, 12, 16  }				
			},
			new float[][] { // Level 2
					{ 0, 0, 2, 3, 4, 6  },
					{ 0, 0, 2, 3, 4, 6  },
					{ 0, 0, 3, 4, 5, 7  },
					{ 0, 0, 3, 4, 5, 7  },
					{ 0, 0, 4, 5, 6, 8  },
					{ 0, 1, 2, 4, 5, 6  },
					{ 0, 0, 4, 5, 6, 8  },
					{ 0, 0, 9, 14, 19, 24  },
					{ 0, 0, 6, 9, 12, 17  },
					{ 0, 0, 7, 10, 13, 17  },
					{ 0, 0, 7, 10, 13, 17  },
					{ 0, 0, 8, 12, 14, 20  },
					{ 0, 0, 8, 12, 14, 20  }
				},
				new float[][] { // Level 3
					{ 0, 0, 3, 4, 6, 8  },
					{ 0, 0, 3, 4, 6, 8  },
					{ 0, 0, 4, 6, 8, 11  },
					{ 0, 0, 4, 6, 8, 11  },
					{ 0, 0, 5, 7, 9, 12  },
					{ 0, 1, 2, 4, 8, 15  },
					{ 0, 0, 5, 7, 9, 12  },
					{ 0, 0, 10, 15, 20, 25  },
					{ 0, 0, 7, 10, 13, 18  },
					{ 0, 0, 8, 12, 15, 20  },
					{ 0, 0, 8, 12, 15, 20  },
					{ 0, 0, 9, 13, 16, 21  },
					{ 0, 0, 9, 13, 16, 21  }
				}
				
		};
}
