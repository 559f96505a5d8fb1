package com.garrivel.hiddenobjects.titanic;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
