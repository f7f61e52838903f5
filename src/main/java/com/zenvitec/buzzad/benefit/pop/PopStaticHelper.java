/*
 * Declares a final class with no members of its own.
 */
package com.zenvitec.buzzad.benefit.pop;

public final class PopStaticHelper {
}
