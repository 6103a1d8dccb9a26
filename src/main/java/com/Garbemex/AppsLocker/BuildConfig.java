package com.Garbemex.AppsLocker;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
