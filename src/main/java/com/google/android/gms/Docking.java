/*
 * Static bridge between the game and the ad layer: BaseApp and MainActivity hand it the
 * application and the activity, and the Handle methods map game events to ad scenes through
 * AdManager. showToast posts its message on the stored activity's UI thread, and toShield calls
 * Helper.onShield when YDUniAdSDK marks the user as blacklisted. Logging is a no-op, so the
 * messages built in the Handle methods are discarded.
 */
package com.google.android.gms;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.common.decrypt_string;
import com.uniadsdk.plugin.YDUniAdSDK;
import com.unigame.android.Helper;

public class Docking {
    /**
     * Filled in by fromApplicationOnCreate and fromActivityOnCreate; both stay null until those
     * hooks run.
     */
    private static Context mContext;
    private static Activity mActivity;

    private static final boolean DEBUG = false;
    private static final String TAG = "BigAndroid";

    /**
     * Uses the same scene name that AdManager checks for reward handling, so its failure and close
     * logic apply here.
     */
    static void ShowRewardVideo() {
        showAdByScene(decrypt_string.decrypt(new int[]{25361,82,93,80,88,92,78,67,84,70,80,67,85}));
    }

    /**
     * Unlike the other handlers, this one only logs, so no ad is shown for it.
     */
    public static void HandleSettingsClick() {
        log(decrypt_string.decrypt(new int[]{31742,180,159,136,159,171,144,151,138,135,222,182,159,144,154,146,155,173,155,138,138,151,144,153,141,189,146,151,157,149}));
    }

    public static void HandleRestartGameDuringGameplayClick() {
        log(decrypt_string.decrypt(new int[]{43713,139,160,183,160,148,175,168,181,184,225,137,160,175,165,173,164,147,164,178,181,160,179,181,134,160,172,164,133,180,179,168,175,166,134,160,172,164,177,173,160,184,130,173,168,162,170}));
        showAdByScene(decrypt_string.decrypt(new int[]{37844,155,186,151,184,189,183,191,134,177,167,160,181,166,160,150,160,186}));
    }

    public static void HandleStoreButtonClick() {
        log(decrypt_string.decrypt(new int[]{49717,127,84,67,84,96,91,92,65,76,21,125,84,91,81,89,80,102,65,90,71,80,119,64,65,65,90,91,118,89,92,86,94}));
        showAdByScene(decrypt_string.decrypt(new int[]{53555,96,91,92,68,96,91,92,67,102,122}));
    }

    public static void HandleLevelComplete() {
        log(decrypt_string.decrypt(new int[]{51036,22,61,42,61,9,50,53,40,37,124,20,61,50,56,48,57,16,57,42,57,48,31,51,49,44,48,57,40,57}));
        showAdByScene(decrypt_string.decrypt(new int[]{57316,163,133,137,129,178,141,135,144,139,150,157}));

    }

    public static void HandleLevelFailed() {
        log(decrypt_string.decrypt(new int[]{61396,158,181,162,181,129,186,189,160,173,244,156,181,186,176,184,177,152,177,162,177,184,146,181,189,184,177,176}));
        showAdByScene(decrypt_string.decrypt(new int[]{37422,105,79,67,75,104,79,71,66}));
    }

    public static void HandleRestartGame() {
        log(decrypt_string.decrypt(new int[]{2910,20,63,40,63,11,48,55,42,39,126,22,63,48,58,50,59,12,59,45,42,63,44,42,25,63,51,59}));
        showAdByScene(decrypt_string.decrypt(new int[]{13801,166,135,170,133,128,138,130,187,140,154,157,136,155,157,171,157,135}));
    }

    public static void HandleAdvanceLevelClick() {
        log(decrypt_string.decrypt(new int[]{25448,34,9,30,9,61,6,1,28,17,72,32,9,6,12,4,13,41,12,30,9,6,11,13,36,13,30,13,4,43,4,1,11,3}));
        showAdByScene(decrypt_string.decrypt(new int[]{51820,47,0,13,5,1,46,25,24,24,3,2,51,35,2,47,0,5,15,7}));
    }

    public static void HandleNoThanksButtonClick() {
        log(decrypt_string.decrypt(new int[]{41133,231,204,219,204,248,195,196,217,212,141,229,204,195,201,193,200,227,194,249,197,204,195,198,222,239,216,217,217,194,195,238,193,196,206,198}));
        showAdByScene(decrypt_string.decrypt(new int[]{64232,167,134,171,132,129,139,131,166,135,188,128,137,134,131,155,170,156,134}));
    }

    /**
     * The body is empty, so every message passed in is thrown away.
     */
    public static void log(String log) {
    }

    /**
     * Returns false until the system clock passes a fixed epoch-millisecond threshold, and true
     * after that; the catch also falls through to true.
     */
    static boolean isTimeReady() {
        try {
            if (System.currentTimeMillis() <= 1644890455000L) {
                return false;
            }
            return true;
        } catch (Exception ex) {
        }

        return true;
    }

    static void showAdByScene(final String scene) {
        AdManager.getInstance().showAdByScene(scene);
    }

    static void delayShowAdByScene(final String scene, long delayTime) {
        AdManager.getInstance().delayShowAdByScene(scene, delayTime);
    }

    /**
     * Does nothing when no activity has been stored yet; callers get the same fixed string back
     * whether or not a toast was shown.
     */
    static String showToast(final String message) {
        try {
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception ex) {
        }
        return decrypt_string.decrypt(new int[]{27749});
    }


    public static boolean isBlackListUser() {
        return YDUniAdSDK.getInstance().isBlackListUser();
    }

    /**
     * The Helper call happens only when YDUniAdSDK reports the user as blacklisted; otherwise
     * nothing happens.
     */
    public static void toShield() {
        if (Docking.isBlackListUser()) {
            Helper.onShield();
        }
    }


    public static void fromApplicationAttachBaseContext(Context context) {
    }

    public static void fromApplicationOnCreate(Application application) {
        mContext = application;
    }

    /**
     * MainActivity calls this before YDUniAdSDK.onCreate, so the blacklist check sees the ad SDK's
     * state at that point.
     */
    public static void fromActivityOnCreate(Activity activity) {
        mActivity = activity;
        Docking.toShield();
    }
}
