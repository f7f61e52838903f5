package com.zenvitec.lottery;

import java.util.Arrays;

/**
 * equals and hashCode helpers of the lottery models.
 */
public final class ObjectUtil {
    private ObjectUtil() {
    }

    public static boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
