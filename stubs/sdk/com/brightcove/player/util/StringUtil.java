// Stand-in for the Brightcove player SDK (not served by any registry): a string helper.
package com.brightcove.player.util;

/**
 * The one string helper the app uses.
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
