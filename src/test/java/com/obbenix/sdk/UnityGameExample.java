/*
 * Rather than a set of assertions, this is one scripted play-through. It starts its own login
 * server, sends the Android log to standard output and starts MainActivity. It then makes a Unity
 * game's calls in order, from init through role, charge and logout. Only the login is checked, by
 * waiting for code:0, which needs an account in quicksdk.account.
 */
package com.obbenix.sdk;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import gameserver.LoginServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The Unity game's part, as a game makes it: starts the program and makes the game's calls in
 * order. Run with -Dtest=UnityGameExample -Dquicksdk.account=player1; prints the Android log.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

    @Test
    public void playOnce() throws Exception {
        LoginServer server = LoginServer.start();
        // Must be set before the activity is built, because the program reads it at start-up.
        System.setProperty("obbenix.server", server.url());
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MainActivity.class).setup();
        SDKInterface sdk = SDKInterface.Instance;

        sdk.InitSdk_GS(1);
        sdk.ShowSDKUIInterface_GS();
        sdk.Login_GS("97k");
        assertNotNull("no code:0: is -Dquicksdk.account set?", GameTestBase.waitFor("code:0;"));
        sdk.SendRole_GS("97k", "createRole", 1, "zone 1", 1001L, "hero", "1", "mage", "f", 1,
                100, 0, 1, "gold", 50, 0, "none", 0, "none");
        // The uid is the openid from the login, so this charge must come after waitFor has seen
        // code:0.
        sdk.Charge_GS("97k", 1, 6, "60 gems", "gem60", "1001", "hero", sdk.openid, "order-1",
                "", "", String.valueOf(System.currentTimeMillis()), 50, 0, 1, "none", "zone 1");
        sdk.LoginOut_GS("97k");
        // Drains the work posted to the main thread before the server stops.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }
}
