// Stand-in for the login SDK's preference helper: ints in a SharedPreferences file of its own.
package com.ydtx.rhsdk.utils;

import android.content.Context;

public class SimplePreference {
    private static final String NAME = "SimplePreference";

    public static void putInt(String key, int value, Context context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue, Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getInt(key, defValue);
    }
}
