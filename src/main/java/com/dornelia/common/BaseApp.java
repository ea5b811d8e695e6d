/*
 * Application subclass that loads a native library once, when the class is first initialised, then
 * passes the application to Helper and Docking in attachBaseContext and onCreate, each time after
 * the parent's own setup.
 */
package com.dornelia.common;

import android.content.Context;

import com.common.decrypt_string;
import com.google.android.gms.Docking;
import com.unigame.android.Helper;
import com.ydtx.rhsdk.YDApplication;

public class BaseApp extends YDApplication {
    static {
        System.loadLibrary(decrypt_string.decrypt(new int[]{19315,29,18,7,26,5,22,94,31,26,17}));
    }
    @Override
    public void attachBaseContext(Context base) {
        // The parent call comes first so the base context is attached before Helper.init receives
        // this application.
        super.attachBaseContext(base);
        Helper.init(this);
        Docking.fromApplicationAttachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Docking.fromApplicationOnCreate(this);
    }
}
