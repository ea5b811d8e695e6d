package com.unigame.android;

import android.app.Application;

import com.unity3d.player.UnityPlayer;

public class Helper {
    private static Application mApplication;

    public static void init(Application application) {
        mApplication = application;
    }

    /**
     * Tells the game that the ad SDK names the user blacklisted.
     */
    public static void onShield() {
        UnityPlayer.UnitySendMessage(JavaUnity.RECEIVER, "OnShield", "");
    }
}
