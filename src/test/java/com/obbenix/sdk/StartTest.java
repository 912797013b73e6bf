/*
 * Robolectric tests of start-up. SDKApplication from the manifest becomes SDKInterface's app and
 * registers channel 97k. The first MainActivity start hands over the activity and sets QuickSDK's
 * orientation and notifiers, and a later start leaves them as they are. InitSdk_GS initialises
 * QuickSDK only when the agreement argument is 1. ShowSDKUIInterface_GS sends the game the channel
 * list as four messages.
 */
package com.obbenix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obbenix.callback.guopan.ChannelInstance;
import com.quicksdk.QuickSDK;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App start, main activity start, user agreement, channel list. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends GameTestBase {

    @Test
    public void appStartRegistersTheChannel() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SDKApplication);
        assertSame(RuntimeEnvironment.getApplication(), SDKInterface.Instance.GetApp());
        assertNotNull(SDKApplication.context);
        assertTrue(SDKInterface.Instance.GetChannel("97k") instanceof ChannelInstance);
    }

    @Test
    public void mainActivityStartsTheChannelOnce() {
        assertSame(activity, SDKInterface.Instance.GetMainActivity());
        // The first start clears QuickSDK's landscape flag, so the game runs in portrait.
        assertFalse(QuickSDK.getInstance().isLandScape());
        assertNotNull(QuickSDK.getInstance().getLoginNotifier());
        assertNotNull(QuickSDK.getInstance().getPayNotifier());

        // After the flag is set back, a second start leaves it true, so QuickSDK is configured
        // only once per process.
        QuickSDK.getInstance().setIsLandScape(true);
        SDKInterface.Instance.OnStartMainAcivity(Robolectric.setupActivity(MainActivity.class), null);
        assertTrue("a second start must not start the channel again", QuickSDK.getInstance().isLandScape());
    }

    @Test
    public void agreementInitialisesQuickSdkOnlyWhenAccepted() {
        // With 0, only the refusal tip appears; init never runs, so its success tip is missing.
        SDKInterface.Instance.InitSdk_GS(0);
        assertTrue(tips().contains("\u7528\u6237\u62d2\u7edd\u7528\u6237\u534f\u8bae"));
        assertFalse(tips().contains("初始化成功"));

        // With 1, init runs, and its success tip shows that the init notifier fired.
        SDKInterface.Instance.InitSdk_GS(1);
        assertTrue(tips().contains("初始化成功"));
    }

    @Test
    public void channelListReachesTheGame() {
        SDKInterface.Instance.ShowSDKUIInterface_GS();
        // In order: code:3 and code:5 carry the channel name and button labels, code:6 the
        // settings with the sign key, and code:7 has no fields.
        assertEquals(Arrays.asList(
                "code:3;channelName:97k;label:登录游戏;tips:",
                "code:5;channelName:97k;label:充值",
                "code:6;aKey:YOUR_SIGN_KEY;canSwitchUserIDInGame:0;canBindPhone:0;autoLoginPlatform:97k;"
                        + "callSDKExitGameWhenDoubleClickEcapse:1",
                "code:7;"), messages());
    }
}
