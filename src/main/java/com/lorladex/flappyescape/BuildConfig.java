package com.lorladex.flappyescape;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
