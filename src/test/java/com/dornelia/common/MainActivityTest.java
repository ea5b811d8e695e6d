/*
 * Robolectric tests that launch MainActivity and check what it reaches, read from the log lines
 * and state kept by the SDK classes. They cover app and activity registration with YDSDK and
 * YDUniAdSDK, the Unity view, lifecycle and touch forwarding, back-key exit, the stored music flag
 * and login reports. Each test begins with start and then tallies logged calls with count, matched
 * by tag and message prefix. DockingTest reuses both helpers.
 */
package com.dornelia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;

import com.common.decrypt_string;
import com.google.android.gms.AdManager;
import com.uniadsdk.plugin.YDUniAdSDK;
import com.uniadsdk.utils.Consts;
import com.unity3d.player.UnityPlayer;
import com.ydtx.rhsdk.YDSDK;
import com.ydtx.rhsdk.utils.SimplePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Key name looked for inside logged report parameters; loginResultIsReported matches it
     * followed by "=1" or "=0".
     */
    private static final String STATUS = decrypt_string.decrypt(new int[]{24476,238,249,239,233,240,232,223,243,248,249});

    /** Starts MainActivity as the launcher does and waits until its background wait reaches YDSDK.init. */
    public static ActivityController<MainActivity> start(Bundle savedInstanceState) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // With a saved state the activity is created as a recreation, which
        // recreatedActivityReInitsTheAdSdk relies on to reach the ad SDK's reInit.
        controller = savedInstanceState == null ? controller.setup() : controller.setup(savedInstanceState);
        // Waits at most 12 seconds of wall time, then returns even if init never ran, so the
        // caller's asserts fail instead of the loop hanging.
        long end = System.currentTimeMillis() + 12000;
        while (YDSDK.getInstance().getActivity() != controller.get() && System.currentTimeMillis() < end) {
            // Idling runs whatever the background work has posted to the main looper, and the
            // yield gives that work's thread time between polls.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return controller;
    }

    /** How often the stand-in logged under tag a message that is, or begins with, text and a space. */
    public static long count(String tag, String text) {
        // The space rule lets "onStart" match "onStart" but not "onStartX", and lets
        // "doTDCommonReport TD_EVENT_REQUEST_AD_CONFIG" match the logged line that carries a
        // key=value tail after a space.
        return ShadowLog.getLogsForTag(tag).stream()
                .filter(l -> l.msg.equals(text) || l.msg.startsWith(text + " ")).count();
    }

    @Test
    public void launch() {
        MainActivity activity = start(null).get();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApp);
        assertSame(app, YDSDK.getInstance().getApplication());
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertSame(activity, YDSDK.getInstance().getActivity());
        assertSame(activity, YDUniAdSDK.getInstance().getContext());
        // The floating view is shown exactly once, and a normal launch sends no ad-config report;
        // readyWaitThatRunsOutSendsTheReport covers the case that does.
        assertEquals(1, count("YDUniAdSDK", "showFloatingView"));
        assertEquals(0, count("AdUtils", "doTDCommonReport"));
    }

    @Test
    public void recreatedActivityReInitsTheAdSdk() {
        MainActivity activity = start(new Bundle()).get();
        // A restored launch must reach each onCreate once and reInit once; KEY_IS_OK reading 1 is
        // the value reInit writes, read back through SimplePreference.
        assertEquals(1, count("YDSDK", "onCreate"));
        assertEquals(1, count("YDUniAdSDK", "onCreate"));
        assertEquals(1, count("YDUniAdSDK", "reInit"));
        assertEquals(1, SimplePreference.getInt(Consts.KEY_IS_OK, 0, activity));
        assertSame(activity, YDUniAdSDK.getInstance().getContext());
    }

    @Test
    public void readyWaitThatRunsOutSendsTheReport() {
        // With 0 stored under this key before launch, the test expects exactly one
        // request-ad-config report, where launch expects none.
        SimplePreference.putInt(decrypt_string.decrypt(new int[]{31514,111,116,115,123,126,69,115,105,69,117,113}), 0, RuntimeEnvironment.getApplication());
        MainActivity activity = start(null).get();
        assertSame(activity, YDSDK.getInstance().getActivity());
        assertEquals(1, count("YDUniAdSDK", "showFloatingView"));
        assertEquals(1, count("AdUtils", "doTDCommonReport TD_EVENT_REQUEST_AD_CONFIG"));
    }

    @Test
    public void lifeCycleReachesTheSdks() {
        ActivityController<MainActivity> controller = start(null);
        controller.newIntent(new Intent());
        // Delivered straight to the activity; the empty arrays are enough because the check is
        // only that each call is forwarded to YDSDK.
        shadowOf(controller.get()).callOnActivityResult(1, Activity.RESULT_OK, null);
        controller.get().onRequestPermissionsResult(2, new String[0], new int[0]);
        // Passing through stop, restart and start again makes every forwarded callback, onRestart
        // included, fire at least once.
        controller.pause().stop().restart().start().resume().pause().stop().destroy();
        for (String name : new String[]{"onStart", "onResume", "onPause", "onStop", "onRestart", "onDestroy",
                "onNewIntent", "onActivityResult", "onRequestPermissionResult"}) {
            assertTrue(name, count("YDSDK", name) > 0);
        }
        for (String name : new String[]{"onStart", "onResume", "onPause", "onStop", "onDestory"}) {
            assertTrue(name, count("YDUniAdSDK", name) > 0);
        }
    }

    @Test
    public void downAndMoveCountAsTouches() {
        MainActivity activity = start(null).get();
        // Three events go in. Every one must reach onScreenTouchEventXY, but only DOWN and MOVE,
        // not UP, may count as onScreenTouchEvent, hence 2 and 3.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 20, 0));
        }
        assertEquals(2, count("YDUniAdSDK", "onScreenTouchEvent"));
        assertEquals(3, count("YDUniAdSDK", "onScreenTouchEventXY"));
    }

    @Test
    public void backKeyExitsThroughTheSdk() {
        MainActivity activity = start(null).get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Back-down returns false and does not finish at once; the exit runs from the main looper,
        // so finishing only shows after idle.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, back));
    }

    @Test
    public void storedFlagStartsMusic() {
        Application app = RuntimeEnvironment.getApplication();
        // Writes the music flag into the app's preference file before launch; the finally block
        // resets the static musicOn so it does not carry into later tests.
        app.getSharedPreferences(app.getPackageName() + decrypt_string.decrypt(new int[]{43643,85,13,73,85,11,23,26,2,30,9,11,9,30,29,8}), Context.MODE_PRIVATE)
                .edit().putBoolean(decrypt_string.decrypt(new int[]{51460,102,99,105,113,119,109,103}), true).commit();
        ActivityController<MainActivity> controller = start(null);
        try {
            // After launch the flag must have turned musicOn on; the calls that follow only have
            // to run without throwing through stop, start, prepare and teardown.
            assertTrue(MainActivity.musicOn);
            MainActivity.stopMusic(controller.get());
            MainActivity.startMusic(controller.get());
            controller.get().prepareMusic();
            controller.pause().stop().destroy();
        } finally {
            MainActivity.musicOn = false;
        }
    }

    @Test
    public void loginResultIsReported() {
        start(null);
        // Launch alone must log exactly one report with the status key at 1; a login reported by
        // hand with status 0 then logs a report with 0 and its message, here "denied".
        assertEquals(1, ShadowLog.getLogsForTag("AdUtils").stream().filter(l -> l.msg.contains(STATUS + "=1")).count());
        AdManager.getInstance().doLoginReport("type", 0, "denied");
        assertTrue(ShadowLog.getLogsForTag("AdUtils").stream()
                .anyMatch(l -> l.msg.startsWith("doTDReport type ") && l.msg.contains(STATUS + "=0") && l.msg.contains("=denied")));
    }
}
