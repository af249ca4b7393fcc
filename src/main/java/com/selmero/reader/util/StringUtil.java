/*
 * Shortens display names: with maxLen 3, "abcdef" becomes "abc...", so the result can run three
 * characters past maxLen.
 */
package com.selmero.reader.util;

/**
 * Text helpers.
 */
public class StringUtil {

    /**
     * A user's name cut to maxLen characters, with "..." when it was longer; "" for none.
     */
    public static CharSequence userName(int maxLen, String name) {
        if (name == null) return "";
        return name.length() > maxLen ? name.substring(0, maxLen) + "..." : name;
    }
}
