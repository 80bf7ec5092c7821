package com.gh.actity;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
