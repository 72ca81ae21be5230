/* Stand-in for the maker's CustomLib library, which no registry serves: written from its callers. */
package com.CustomLib.util;

import android.util.Log;

public class LogUtils {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }
}
