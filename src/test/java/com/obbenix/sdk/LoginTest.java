/*
 * Robolectric tests of login as the game sees it. Login_GS for channel 97k goes through QuickSDK's
 * User and the login server, and ends in a code:0 message to the game. Cancels, empty accounts,
 * refused requests and unknown channels send no login. Logout, an account switch fired through
 * QuickSDK's notifier, and the other messages a channel can send are each checked by their exact
 * text in the Unity log.
 */
package com.obbenix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obbenix.callback.guopan.ChannelInstance;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login, switch account, logout, and the messages a channel sends. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends GameTestBase {

    /**
     * The exact code:0 message expected for a 97k login. Only openID and accessToken vary, and
     * fields that are never set show as the text null.
     */
    private static String login(String openID, String token) {
        return "code:0;appID:YOUR_APP_ID;appKey:null;pf:97k;openID:" + openID + ";accessToken:" + token
                + ";refreshToken:null;payToken:null;pfKey:null;openKey:null;nickName:null;accountID:null";
    }

    @Test
    public void loginSendsTheServersUidAndQuickSdksToken() throws Exception {
        // User.login reads this property, and GameTestBase clears it after each test.
        System.setProperty("quicksdk.account", "player1");
        SDKInterface.Instance.Login_GS("97k");

        // The accessToken must equal SDKInterface's token field. waitFor is needed because the
        // message follows the server's reply on another thread.
        assertEquals(login("player1", SDKInterface.Instance.token), waitFor("code:0;"));
        assertTrue(SDKInterface.Instance.token.length() > 0);
    }

    @Test
    public void loginErrorsSendNoLogin() throws Exception {
        SDKInterface.Instance.Login_GS("97k");
        // With no account property, QuickSDK's login cancels at once and only a tip appears.
        assertTrue(tips().contains("取消登陆"));

        // An empty account gets past QuickSDK's login, but the openid step fails later, shown only
        // as a tip. The game gets no message.
        System.setProperty("quicksdk.account", "");
        SDKInterface.Instance.Login_GS("97k");
        waitFor("获取登录openid失败");
        assertEquals(Collections.emptyList(), messages());

        // A request the server refuses still reaches the channel, with no content.
        SDKHttp.Require(System.getProperty("obbenix.server") + "/missing", ChannelInstance.Instance, null);
        // The failure shows up in the tips or messages as return_code:null.
        waitFor("return_code:null");
    }

    @Test
    public void unknownChannelDoesNothing() {
        System.setProperty("quicksdk.account", "player1");
        // Channel names other than 97k are ignored for both login and logout: no message and no
        // success tip.
        SDKInterface.Instance.Login_GS("other");
        SDKInterface.Instance.LoginOut_GS("other");
        assertEquals(Collections.emptyList(), messages());
        assertFalse(tips().stream().anyMatch(t -> t.startsWith("登陆成功")));
    }

    @Test
    public void switchAccountFromQuickSdkLogsTheNewAccountIn() throws Exception {
        // Firing the switch notifier directly is what a switch inside QuickSDK would do.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("player2", "player2", "t2"));

        assertEquals(login("player2", "t2"), waitFor("code:0;"));
        // The game first hears a logout, code:1, and then the new account's login.
        assertEquals("code:1;", messages().get(0));
    }

    @Test
    public void logoutReachesQuickSdkAndTheGame() {
        SDKInterface.Instance.LoginOut_GS("97k");
        // Logout sends exactly one message, code:1, and also shows a success tip.
        assertEquals(Arrays.asList("code:1;"), messages());
        assertTrue(tips().contains("注销成功"));
    }

    @Test
    public void channelMessagesReachTheGame() {
        SDKUser user = new SDKUser();
        user.appID = "1";
        user.appKey = "2";
        user.pf = "3";
        user.openID = "4";
        user.accessToken = "5";
        user.refreshToken = "6";
        user.payToken = "7";
        user.pfKey = "8";
        user.openKey = "9";
        user.nickName = "10";
        user.accountID = "11";
        // Each call gives one message. A login copies every SDKUser field in a fixed order. A
        // cancel is code:104 followed by its bare argument with no key. A switch is code:1 and a
        // quit is code:2.
        SDKInterface.Instance.OnLoginSuccess_SG(user);
        SDKInterface.Instance.OnLoginUserCancel("4");
        SDKInterface.Instance.NotifyGameForSwitch();
        SDKInterface.Instance.QuitGame_SG();

        assertEquals(Arrays.asList(
                "code:0;appID:1;appKey:2;pf:3;openID:4;accessToken:5;refreshToken:6;payToken:7;pfKey:8;"
                        + "openKey:9;nickName:10;accountID:11",
                "code:104;4", "code:1;", "code:2;"), messages());
    }
}
