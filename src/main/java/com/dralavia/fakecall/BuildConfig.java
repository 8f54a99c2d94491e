package com.dralavia.fakecall;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
