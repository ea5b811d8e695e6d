// Stand-in for the ad SDK. There is no ad network: an ad request is logged and its listener kept
// as the pending request, and whoever plays the network answers that listener.
package com.uniadsdk.plugin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;

import com.uniadsdk.bx.IAdListener;
import com.uniadsdk.utils.Consts;
import com.ydtx.rhsdk.utils.SimplePreference;

public class YDUniAdSDK {
    private static final String TAG = "YDUniAdSDK";
    private static final YDUniAdSDK instance = new YDUniAdSDK();

    private Activity context;
    private boolean blackListUser;
    private IAdListener adListener;

    public static YDUniAdSDK getInstance() {
        return instance;
    }

    public void onCreate() {
        Log.i(TAG, "onCreate");
    }

    public void reInit(Activity activity) {
        Log.i(TAG, "reInit");
        setContext(activity);
        SimplePreference.putInt(Consts.KEY_IS_OK, 1, activity);
    }

    public void setContext(Activity activity) {
        context = activity;
    }

    public Activity getContext() {
        return context;
    }

    public void showFloatingView(Activity activity) {
        Log.i(TAG, "showFloatingView");
    }

    public boolean isBlackListUser() {
        return blackListUser;
    }

    public void setBlackListUser(boolean blackListUser) {
        this.blackListUser = blackListUser;
    }

    public void showAdByScene(Context context, String scene, IAdListener listener) {
        Log.i(TAG, "showAdByScene " + scene);
        adListener = listener;
    }

    public void delayShowAdByScene(Context context, String scene, long delayTime, IAdListener listener) {
        Log.i(TAG, "delayShowAdByScene " + scene + " " + delayTime);
        adListener = listener;
    }

    public IAdListener getAdListener() {
        return adListener;
    }

    public void onStart() {
        Log.i(TAG, "onStart");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }

    public void onDestory() {
        Log.i(TAG, "onDestory");
    }

    public void onScreenTouchEvent() {
        Log.i(TAG, "onScreenTouchEvent");
    }

    public void onScreenTouchEventXY(MotionEvent event) {
        Log.i(TAG, "onScreenTouchEventXY " + event.getX() + "," + event.getY());
    }
}
