package com.unigame.android;

import com.unity3d.player.UnityPlayer;

/**
 * Tells the game how a rewarded ad ended, through its receiver GameObject "JavaUnity".
 */
public class JavaUnity {
    static final String RECEIVER = "JavaUnity";

    public static void RewardCallBackSeccess() {
        UnityPlayer.UnitySendMessage(RECEIVER, "RewardCallBackSeccess", "");
    }

    public static void RewardCallBackFail() {
        UnityPlayer.UnitySendMessage(RECEIVER, "RewardCallBackFail", "");
    }
}
