/*
 * Declares a final, empty class that holds no members.
 */
package com.zenvitec.buzzad.benefit.pop.popicon;

public final class PopIconConstants {
}
