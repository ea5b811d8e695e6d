// Stand-in for the login SDK's user plugin: it supports every function, and exit finishes the
// activity that YDSDK.init kept.
package com.ydtx.rhsdk.plugin;

import android.app.Activity;

import com.ydtx.rhsdk.YDSDK;

public class YDUser {
    private static final YDUser instance = new YDUser();

    public static YDUser getInstance() {
        return instance;
    }

    public boolean isSupport(String function) {
        return true;
    }

    public void exit() {
        Activity activity = YDSDK.getInstance().getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
