// Stand-in for the ad SDK's TD reporting: there is no report server, so reports are logged.
package com.uniadsdk.utils;

import android.util.Log;

import java.util.Map;

public class AdUtils {
    private static final String TAG = "AdUtils";

    public static void doTDCommonReport(String eventName, String key, String value) {
        Log.i(TAG, "doTDCommonReport " + eventName + " " + key + "=" + value);
    }

    public static void doTDReport(String eventName, Map<String, Object> params) {
        Log.i(TAG, "doTDReport " + eventName + " " + params);
    }
}
