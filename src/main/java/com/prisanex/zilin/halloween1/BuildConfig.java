package com.prisanex.zilin.halloween1;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
