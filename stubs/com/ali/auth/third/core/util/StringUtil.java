// Small working replacement for the Alibaba auth SDK's StringUtil (not served): blank checks.
package com.ali.auth.third.core.util;

public class StringUtil {
    /** True for null, "" and text made only of whitespace. */
    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }
}
