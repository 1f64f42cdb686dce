package com.zalravik.KalahariSun;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
