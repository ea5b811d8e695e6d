/*
 * Singleton that shows ads for a named scene through YDUniAdSDK and turns the ad callbacks into
 * reward success or failure calls to JavaUnity. A shared isReward flag is set by the reward
 * callbacks and read and cleared on close. For the reward scene, a failure is reported through a
 * runnable delayed on the main-thread handler, and a later onShow cancels it. doLoginReport sends
 * login results from MainActivity to the SDK's TD reporting.
 */
package com.google.android.gms;

import android.os.Handler;
import android.os.Looper;

import com.common.decrypt_string;
import com.uniadsdk.bx.IAdListener;
import com.uniadsdk.bx.LoadAdData;
import com.uniadsdk.bx.NativeAdData;
import com.uniadsdk.plugin.YDUniAdSDK;
import com.uniadsdk.utils.AdUtils;
import com.unigame.android.JavaUnity;
import com.ydtx.rhsdk.YDSDK;

import java.util.HashMap;
import java.util.Map;

public class AdManager {

    private static final String TAG = "AdManager";
    /**
     * volatile, together with the second null check under the lock, makes sure only one instance
     * is created and that other threads see it fully built.
     */
    private static volatile AdManager instance;

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Shared by every ad shown through this instance, so overlapping ads would read and clear the
     * same flag.
     */
    private boolean isReward = false; // 记住是否是奖励

    /**
     * Bound to the main looper, so delayFailRunnable always runs on the UI thread, whatever thread
     * posted it.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Reports a reward failure: it clears the flag, shows a toast, tells Unity the reward failed
     * and, when a context exists, opens a SafeCount3Dialog.
     */
    private Runnable delayFailRunnable = new Runnable() {
        @Override
        public void run() {
            isReward = false;
            Docking.showToast(decrypt_string.decrypt(new int[]{5180,19818,18061,38795,18410,19725,39193,60208,40907,28209,16434,17841,40937}));
            JavaUnity.RewardCallBackFail();
            if (YDUniAdSDK.getInstance().getContext() != null) {
                new SafeCount3Dialog(YDUniAdSDK.getInstance().getContext()).show();

            }
        }
    };

    public void showAdByScene(final String scene) {
        YDSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // For blacklisted users on this scene a dialog is shown, but nothing returns
                // early, so the ad request below still goes ahead.
                if (YDUniAdSDK.getInstance().isBlackListUser() && scene.equals(decrypt_string.decrypt(new int[]{44142,45,34,47,39,35,49,60,43,57,47,60,42}))) {
                    if (YDUniAdSDK.getInstance().getContext() != null) {
                        new SafeCount3Dialog(YDUniAdSDK.getInstance().getContext(), decrypt_string.decrypt(new int[]{53738,35004,33627,36757,34208,33433,36332,36586,34849,196,196,196}), false).show();
                    }
                }
                YDUniAdSDK.getInstance().showAdByScene(YDUniAdSDK.getInstance().getContext(), scene, new IAdListener() {
                    @Override
                    public void onAdStyleReward() {
                        isReward = true;
                    }

                    @Override
                    public void onLoaded() {
                    }

                    @Override
                    public void onLoaded(LoadAdData data) {
                    }

                    @Override
                    public void onShow() {
                        // A show that arrives within 800 ms of a failure cancels the pending
                        // failure report, so Unity is not told the reward failed.
                        if (scene.equals(decrypt_string.decrypt(new int[]{56317,190,177,188,180,176,162,175,184,170,188,175,185}))) {
                            MAIN_HANDLER.removeCallbacks(delayFailRunnable);
                        }
                    }

                    @Override
                    public void onNativeAdLoaded(NativeAdData adData) {

                    }

                    @Override
                    public void onNativeReward(String rewardName, int rewardAmount) {

                    }

                    @Override
                    public void onFailed(int status, String msg) {
                        if (scene.equals(decrypt_string.decrypt(new int[]{14054,165,170,167,175,171,185,180,163,177,167,180,162}))) {
                            // Removing the callback before posting it again collapses repeated
                            // failures into one report; failures at 0 ms and 500 ms lead to a
                            // single run at about 1300 ms.
                            MAIN_HANDLER.removeCallbacks(delayFailRunnable);
                            MAIN_HANDLER.postDelayed(delayFailRunnable, 800);
                        }
                    }

                    @Override
                    public void onClicked() {

                    }

                    @Override
                    public void onSkip() {

                    }

                    @Override
                    public void onClosed() {
                        // Either reward callback before close yields success; a close without a
                        // reward on the reward scene reports failure and shows a dialog.
                        if (isReward) {
                            JavaUnity.RewardCallBackSeccess();

                        } else {
                            if (scene.equals(decrypt_string.decrypt(new int[]{57119,92,83,94,86,82,64,77,90,72,94,77,91}))) {
                                JavaUnity.RewardCallBackFail();
                                if (YDUniAdSDK.getInstance().getContext() != null) {
                                    new SafeCount3Dialog(YDUniAdSDK.getInstance().getContext(), decrypt_string.decrypt(new int[]{56159,34080,36629,48245,49138,32979})).show();
                                }
                            }
                        }
                        // The flag is cleared on every close, so a reward never carries over to
                        // the next ad.
                        isReward = false;
                    }

                    @Override
                    public void onReward(String rewardName, int rewardAmount) {
                        isReward = true;
                    }
                });
            }
        });
    }

    /**
     * Every callback is empty, so delayed ads never report anything back to Unity or touch
     * isReward.
     */
    public void delayShowAdByScene(final String scene, long delayTime) {
        YDUniAdSDK.getInstance().delayShowAdByScene(YDUniAdSDK.getInstance().getContext(), scene, delayTime, new IAdListener() {
            @Override
            public void onAdStyleReward() {

            }

            @Override
            public void onLoaded() {

            }

            @Override
            public void onLoaded(LoadAdData data) {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onNativeAdLoaded(NativeAdData adData) {

            }

            @Override
            public void onNativeReward(String rewardName, int rewardAmount) {

            }

            @Override
            public void onFailed(int status, String msg) {

            }

            @Override
            public void onClicked() {

            }

            @Override
            public void onSkip() {

            }

            @Override
            public void onClosed() {

            }

            @Override
            public void onReward(String rewardName, int rewardAmount) {

            }
        });
    }

    /**
     * Builds a three-entry map (status is boxed to an Integer) and sends it as a TD event named
     * after loginType.
     */
    public void doLoginReport(String loginType, int status, String msg) {
        Map<String, Object> map = new HashMap<>();
        map.put(decrypt_string.decrypt(new int[]{58156,73,90,73,66,88,98,77,65,73}), loginType);
        map.put(decrypt_string.decrypt(new int[]{24476,238,249,239,233,240,232,223,243,248,249}),status);
        map.put(decrypt_string.decrypt(new int[]{43685,215,192,214,208,201,209,232,214,194}), msg);
        AdUtils.doTDReport(loginType, map);
    }
}
