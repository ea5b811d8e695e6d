// Stand-in for the ad SDK's listener of an ad's events.
package com.uniadsdk.bx;

public interface IAdListener {
    void onAdStyleReward();

    void onLoaded();

    void onLoaded(LoadAdData data);

    void onShow();

    void onNativeAdLoaded(NativeAdData adData);

    void onNativeReward(String rewardName, int rewardAmount);

    void onFailed(int status, String msg);

    void onClicked();

    void onSkip();

    void onClosed();

    void onReward(String rewardName, int rewardAmount);
}
