/*
 * Robolectric tests of the game-facing ad calls in Docking and AdManager, run after
 * MainActivityTest.start has launched MainActivity. An ad request only records its listener in
 * YDUniAdSDK, so request shows an ad by scene, runs the main looper once and returns that
 * listener, and a test then answers it as the ad network would. Results are read back from
 * UnitySendMessage log lines, toasts and dialogs, with idle advancing the main looper's clock to
 * check timings. The @After step clears the singleton's blacklist flag so it does not carry into
 * the next test.
 */
package com.google.android.gms;

import static com.dornelia.common.MainActivityTest.count;
import static com.dornelia.common.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.common.decrypt_string;
import com.uniadsdk.bx.IAdListener;
import com.uniadsdk.plugin.YDUniAdSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DockingTest {
    private static final String SUCCESS = "UnitySendMessage JavaUnity.RewardCallBackSeccess()";
    private static final String FAIL = "UnitySendMessage JavaUnity.RewardCallBackFail()";

    @After
    public void notBlacklisted() {
        YDUniAdSDK.getInstance().setBlackListUser(false);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static IAdListener request(String scene) {
        AdManager.getInstance().showAdByScene(scene);
        idle(0);
        return YDUniAdSDK.getInstance().getAdListener();
    }

    @Test
    public void gameCallsAskForAds() {
        start(null);
        Docking.HandleSettingsClick();
        Docking.HandleRestartGameDuringGameplayClick();
        Docking.HandleStoreButtonClick();
        Docking.HandleLevelComplete();
        Docking.HandleLevelFailed();
        Docking.HandleRestartGame();
        Docking.HandleAdvanceLevelClick();
        Docking.HandleNoThanksButtonClick();
        Docking.ShowRewardVideo();
        idle(0);
        // Nine Docking calls are made above and eight showAdByScene lines are expected, so
        // together they must request eight ads.
        assertEquals(8, count("YDUniAdSDK", "showAdByScene"));
        Docking.delayShowAdByScene("scene", 500);
        // The exact line checks that both the scene and the 500 ms delay pass through unchanged.
        assertEquals(1, count("YDUniAdSDK", "delayShowAdByScene scene 500"));
    }

    @Test
    public void rewardedCloseTellsTheGame() {
        start(null);
        Docking.ShowRewardVideo();
        idle(0);
        IAdListener listener = YDUniAdSDK.getInstance().getAdListener();
        // A reward followed by close reports success once; a close with no reward on the other
        // scene reports failure instead and leaves the success count at 1.
        listener.onReward("coin", 1);
        listener.onClosed();
        assertEquals(1, count("UnityPlayer", SUCCESS));
        request(decrypt_string.decrypt(new int[]{57119,92,83,94,86,82,64,77,90,72,94,77,91})).onClosed();
        assertEquals(1, count("UnityPlayer", SUCCESS));
        assertEquals(1, count("UnityPlayer", FAIL));
    }

    @Test
    public void failedAndUnrewardedAdsTellTheGame() {
        start(null);
        request(decrypt_string.decrypt(new int[]{14054,165,170,167,175,171,185,180,163,177,167,180,162})).onFailed(1, "no fill");
        // The failure reaches the game 800 ms after onFailed: at 799 ms nothing has been sent, and
        // one more millisecond sends it.
        idle(799);
        assertEquals(0, count("UnityPlayer", FAIL));
        idle(1);
        assertEquals(1, count("UnityPlayer", FAIL));
        assertNotNull(ShadowToast.getLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SafeCount3Dialog && dialog.isShowing());
        // Three seconds of looper time cover the dialog's three one-second ticks, after which it
        // has dismissed itself.
        idle(3000);
        assertFalse(dialog.isShowing());

        request(decrypt_string.decrypt(new int[]{57119,92,83,94,86,82,64,77,90,72,94,77,91})).onClosed();
        assertEquals(2, count("UnityPlayer", FAIL));
        // An unrewarded close shows a new dialog rather than reusing the one already dismissed.
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());

        // A failure followed at once by onShow from another request must send no failure after the
        // delay, so the count stays at 2 once 1000 ms have passed.
        request(decrypt_string.decrypt(new int[]{14054,165,170,167,175,171,185,180,163,177,167,180,162})).onFailed(1, "no fill");
        request(decrypt_string.decrypt(new int[]{56317,190,177,188,180,176,162,175,184,170,188,175,185})).onShow();
        idle(1000);
        assertEquals(2, count("UnityPlayer", FAIL));
    }

    @Test
    public void blacklistedUserSeesDialogBeforeTheAd() {
        start(null);
        YDUniAdSDK.getInstance().setBlackListUser(true);
        AdManager.getInstance().showAdByScene(decrypt_string.decrypt(new int[]{44142,45,34,47,39,35,49,60,43,57,47,60,42}));
        idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A blacklisted user gets the countdown dialog, and the ad request is still logged once.
        assertTrue(dialog instanceof SafeCount3Dialog && dialog.isShowing());
        assertEquals(1, count("YDUniAdSDK", "showAdByScene"));
    }

    @Test
    public void blacklistedUserIsShielded() {
        start(null);
        assertEquals(0, count("UnityPlayer", "UnitySendMessage JavaUnity.OnShield()"));
        YDUniAdSDK.getInstance().setBlackListUser(true);
        // OnShield is sent only by a launch made while the blacklist flag is set, so the first
        // start sends none and the second sends one.
        start(null);
        assertEquals(1, count("UnityPlayer", "UnitySendMessage JavaUnity.OnShield()"));
    }

    @Test
    public void toastShowsOnTheRegisteredActivity() {
        start(null);
        // Runs after start so an activity has been registered to show the toast on.
        Docking.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }
}
