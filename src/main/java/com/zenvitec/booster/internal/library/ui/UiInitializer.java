/*
 * Offers a static init entry point whose body does nothing when called.
 */
package com.zenvitec.booster.internal.library.ui;

public final class UiInitializer {

    public static void init() {
    }
}
