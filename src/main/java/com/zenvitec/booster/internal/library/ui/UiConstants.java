/*
 * An empty final class with no constants or methods of its own.
 */
package com.zenvitec.booster.internal.library.ui;

public final class UiConstants {
}
