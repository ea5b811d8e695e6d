/*
 * Unity activity that forwards its lifecycle, result, permission and touch events to the YDSDK and
 * YDUniAdSDK singletons, and plays background music from an asset when a stored preference allows
 * it. onCreate sets up both SDKs, then starts a worker thread that waits for a stored readiness
 * value before it calls YDSDK.init and shows the floating view on the UI thread. Music state is
 * held in static fields, so one MediaPlayer is shared by every instance of the activity: onPause
 * and onStop release it and onResume builds it again. The SDK listener reports login results to
 * AdManager, and the back key is routed to YDUser's exit flow.
 */
package com.dornelia.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.common.decrypt_string;
import com.google.android.gms.AdManager;
import com.google.android.gms.Docking;
import com.uniadsdk.plugin.YDUniAdSDK;
import com.uniadsdk.report.td.TDEventContans;
import com.uniadsdk.utils.AdUtils;
import com.uniadsdk.utils.Consts;
import com.unity3d.player.UnityPlayerActivity;
import com.ydtx.rhsdk.IYDActivitySDKListener;
import com.ydtx.rhsdk.YDSDK;
import com.ydtx.rhsdk.plugin.YDUser;
import com.ydtx.rhsdk.utils.SimplePreference;
import com.ydtx.rhsdk.verify.URealNameInfo;
import com.ydtx.rhsdk.verify.UToken;

import java.io.IOException;

public class MainActivity extends UnityPlayerActivity {
    /**
     * Static, so it outlives any one activity instance; checkBgMusic sets it from the preference.
     */
    static boolean musicOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        // Window features have to be requested before content is added, which is why this comes
        // ahead of super.onCreate, where the Unity activity builds its view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Docking.fromActivityOnCreate(this);
        // This runs before the first onResume, so the static musicOn flag is already set when
        // onResume decides whether to start music.
        checkBgMusic(this);
        // The listener is registered before YDSDK.onCreate, so callbacks that come during SDK
        // setup already reach it.
        setYDRHSDKListener();
        YDSDK.getInstance().onCreate();
        YDUniAdSDK.getInstance().onCreate();

        String tag = decrypt_string.decrypt(new int[]{53684,225,250,253,245,240,231,240,255});
        // A non-null bundle means the activity is being recreated, so the stored flag under
        // Consts.KEY_IS_OK is reset to -1 and the ad SDK is initialised again for the new
        // instance.
        if (savedInstanceState != null) {
            Log.e(tag, decrypt_string.decrypt(new int[]{11269,29526,32328,18986,54047,20734,21210,30731,32757,31451,18739,30731,48584,30762,41950,32096,71,68,102,113,108,115,108,113,124}));
            SimplePreference.putInt(Consts.KEY_IS_OK,-1,YDSDK.getInstance().getApplication());
            YDUniAdSDK.getInstance().reInit(this);
        } else {
            Log.e(tag, decrypt_string.decrypt(new int[]{3522,21137,24463,27629,62168,26273,21498,24707,30665,33305,23719,128,131,161,182,171,180,171,182,187}));
        }
        // The wait runs off the UI thread so that its sleeps do not block the activity; the SDK
        // calls that follow are posted back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // At most 8000 / 500 = 16 sleeps, so the worst-case wait is about 8 seconds before
                // the timeout branch runs.
                int waitTime = 8000;
                int stepTime = 500;
                int elapsedTime = 0;
                boolean isOk = false;
                // poll the stored flag until it becomes 1 or the wait time runs out
                while (elapsedTime < waitTime) {
                    // The default is 1, so when the key has never been stored the loop stops at
                    // once and counts as ready.
                    int isOkTag = SimplePreference.getInt(decrypt_string.decrypt(new int[]{31514,111,116,115,123,126,69,115,105,69,117,113}),1,YDSDK.getInstance().getApplication());
                    if (isOkTag == 1) {
                        isOk = true;
                        break;
                    }
                    try {
                        Thread.sleep(stepTime);
                        elapsedTime += stepTime;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // An interrupt ends the wait with isOk still false, so the timeout branch
                        // runs and reports the event.
                        break;
                    }
                }
                // A final copy is needed because the anonymous Runnable below can only capture
                // final locals.
                final boolean finalIsOk = isOk;
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalIsOk) {
                            YDSDK.getInstance().init(MainActivity.this);
                            YDUniAdSDK.getInstance().setContext(MainActivity.this);
                            YDUniAdSDK.getInstance().showFloatingView(MainActivity.this);
                        } else {
                            YDSDK.getInstance().init(MainActivity.this);
                            YDUniAdSDK.getInstance().setContext(MainActivity.this);
                            YDUniAdSDK.getInstance().showFloatingView(MainActivity.this);
                            AdUtils.doTDCommonReport(TDEventContans.TD_EVENT_REQUEST_AD_CONFIG,decrypt_string.decrypt(new int[]{64966,181,162,173,43800,29125,28739,38960}),decrypt_string.decrypt(new int[]{46417}));
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * Only onResult does any work; every other callback is deliberately left empty.
     */
    private void setYDRHSDKListener() {
        YDSDK.getInstance().setSDKListener(new IYDActivitySDKListener() {
            @Override
            public void onAuthResult(UToken uToken) {

            }

            @Override
            public void onRealNameResult(URealNameInfo uRealNameInfo) {

            }

            @Override
            public void onLoginResult(String result) {
            }

            @Override
            public void onSwitchAccount() {

            }

            @Override
            public void onSwitchAccount(String userID) {

            }

            @Override
            public void onLogout() {

            }

            @Override
            public void onSureQuitResult() {

            }

            @Override
            public void onCancelQuitResult() {

            }

            @Override
            public void onResult(int code, String msg) {
                String loginType = decrypt_string.decrypt(new int[]{49676,96,99,107,101,98,83,126,105,127,121,96,120});
                // only result codes 4 and 5 are reported
                switch (code) {
                    // Code 4 reports status 1 with a fixed message, code 5 reports status 0 with
                    // the SDK's own msg, and any other code is ignored.
                    case 4:
                        try {
                            AdManager.getInstance().doLoginReport(loginType,1,decrypt_string.decrypt(new int[]{2117,32318,22288,27221,23258}));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 5:
                        try {
                            AdManager.getInstance().doLoginReport(loginType,0,msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        YDSDK.getInstance().onResume();
        YDUniAdSDK.getInstance().onResume();
        // Music restarts only when the preference flag was set. musicOn is static and is only ever
        // set to true, in checkBgMusic, so it stays set for the life of the process.
        if(musicOn) startMusic(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        YDSDK.getInstance().onPause();
        YDUniAdSDK.getInstance().onPause();
        // Releasing the player and nulling the reference makes the next onResume build a fresh
        // player; the exceptions from reset and release are swallowed.
        try {
            if (player != null) {
                player.reset();
                player.release();
                player = null;
            }
        }catch (Exception e)
        {}
    }

    @Override
    protected void onStop() {
        super.onStop();
        YDSDK.getInstance().onStop();
        YDUniAdSDK.getInstance().onStop();
        try {
            // Because onPause has already nulled the player, this block usually finds null and
            // does nothing.
            if (player != null) {
                player.reset();
                player.release();
                player = null;
            }
        }catch (Exception e)
        {}
    }

    @Override
    protected void onStart() {
        super.onStart();
        YDSDK.getInstance().onStart();
        YDUniAdSDK.getInstance().onStart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        YDSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YDSDK.getInstance().onDestroy();
        YDUniAdSDK.getInstance().onDestory();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        YDSDK.getInstance().onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        YDSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        YDSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onUserInteraction(){
        super.onUserInteraction();
        YDUniAdSDK.getInstance().onScreenTouchEvent();
    }

    /**
     * Each event is passed on for its coordinates, but only ACTION_MOVE also counts as a screen
     * touch; the super call still delivers the event to Unity.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            YDUniAdSDK.getInstance().onScreenTouchEvent();
        }
        YDUniAdSDK.getInstance().onScreenTouchEventXY(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // exit is posted through YDSDK.runOnMainThread, and false is returned for every key,
            // so the key-down is not marked as handled here.
            YDSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    exit();
                }
            });
        }
        return false;
    }
    public void exit()
    {
        // The SDK exit flow runs only when YDUser reports support for the feature named by this
        // string; otherwise back does nothing here.
        if (YDUser.getInstance().isSupport(decrypt_string.decrypt(new int[]{18850,199,218,203,214}))) {
            YDUser.getInstance().exit();
        }
    }
    /**
     * Shared by the static music methods and prepareMusic; null means no player exists yet.
     */
    private static MediaPlayer player ;
    private static AssetManager assetManager;
    /**
     * Unlike startMusic, this sets no completion listener, so the track plays a single time; an
     * IOException is printed and leaves the player unprepared.
     */
    public void prepareMusic() {
        player = new MediaPlayer();
        assetManager = getAssets();
        try {
            AssetFileDescriptor descriptor = assetManager.openFd(decrypt_string.decrypt(new int[]{7157,148,148,219,152,133,198}));
            player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                    descriptor.getLength());
            descriptor.close();
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same release sequence as onPause; it leaves player null, so the next startMusic builds a new
     * one.
     */
    public static void stopMusic(final Context context) {
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
    }
    /**
     * An existing player is resumed from where it stopped; otherwise a new one is built from the
     * asset and prepared synchronously on the calling thread.
     */
    public static void startMusic(final Context context) {
        try {
            if (player != null) {
                player.start();
            } else {
                player = new MediaPlayer();
                assetManager = context.getAssets();
                AssetFileDescriptor descriptor = assetManager.openFd(decrypt_string.decrypt(new int[]{63665,208,208,159,220,193,130}));
                player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                        descriptor.getLength());
                descriptor.close();
                player.prepare();
                player.start();
                // When the first playback finishes, the listener restarts the track and turns
                // looping on, so every later playback repeats without finishing.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        player.start();
                        player.setLooping(true);
                    }
                });
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * The preferences file name is the package name plus a fixed suffix. A missing key reads as
     * false, which leaves musicOn unchanged.
     */
    public static void checkBgMusic(Context context) {
        SharedPreferences sp = context.
                getSharedPreferences(context.getPackageName()+ decrypt_string.decrypt(new int[]{43643,85,13,73,85,11,23,26,2,30,9,11,9,30,29,8}),
                        Context.MODE_PRIVATE);
        if(sp.getBoolean(decrypt_string.decrypt(new int[]{51460,102,99,105,113,119,109,103}),false)) {
            musicOn = true;
        }
    }

    /**
     * Returning true marks every key-up event as handled.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return true;
    }
}
