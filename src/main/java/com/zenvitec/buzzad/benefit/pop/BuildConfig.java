package com.zenvitec.buzzad.benefit.pop;

/**
 * The pop module's build class: PopInteractor looks it up by name to tell whether Pop is
 * integrated.
 */
public final class BuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "com.zenvitec.buzzad.benefit.pop";

    private BuildConfig() {
    }
}
