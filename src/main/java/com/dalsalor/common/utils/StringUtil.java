package com.dalsalor.common.utils;

public class StringUtil {

    /** True for null or "". */
    public static boolean isEmpty(String str) {
        // Whitespace-only strings count as not empty.
        return str == null || str.isEmpty();
    }
}
