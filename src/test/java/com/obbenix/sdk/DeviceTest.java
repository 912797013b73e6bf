/*
 * Robolectric tests of how SDKInterface deals with the device: lifecycle calls reaching QuickSDK's
 * log tag, runtime permissions asked for one per call, the network check following the shadow
 * ConnectivityManager, and text copied to the clipboard. Each test starts from the resumed
 * activity that GameTestBase builds. Results are read back from log tags or Robolectric shadows.
 */
package com.obbenix.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Activity lifecycle, runtime permissions, network check, clipboard. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest extends GameTestBase {
    private static final String CAMERA = "android.permission.CAMERA";
    private static final String AUDIO = "android.permission.RECORD_AUDIO";

    @Test
    public void lifecycleReachesQuickSdkAfterLogin() {
        controller.pause().resume();
        // setup() has already run create, start and resume, yet nothing is logged under QuickSDK,
        // so lifecycle calls are passed on only after a channel has logged in.
        assertEquals("no channel before a login", Collections.emptyList(), logs("QuickSDK", ""));

        SDKInterface.Instance.Login_GS("97k");
        controller.pause().stop().restart().resume().newIntent(new Intent());
        activity.onActivityResult(1, 2, null);
        activity.onRequestPermissionsResult(1000, new String[] {CAMERA}, new int[] {0});
        controller.pause().stop().destroy();
        // The list starts at the second onPause, because the pause and resume before Login_GS left
        // no trace. The permission result adds nothing under this tag.
        assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                "onActivityResult 1 2", "onPause", "onStop", "onDestroy"),
                logs("QuickSDK", ""));
    }

    @Test
    public void permissionsAreRequestedOneAtATime() {
        SDKInterface sdk = SDKInterface.Instance;
        // Both permissions go in as one ';'-joined string and are checked in that order.
        sdk.SetPermissions(CAMERA + ";" + AUDIO);
        assertFalse(sdk.CheckPermissions());
        sdk.RequestPermission();
        // Only the first permission not yet granted is requested, so CAMERA goes alone.
        assertArrayEquals(new String[] {CAMERA}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        assertFalse(sdk.CheckPermissions());
        sdk.RequestPermission();
        assertArrayEquals(new String[] {AUDIO}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // While any permission is still missing, the game gets no retry message.
        assertEquals(Collections.emptyList(), logs("Unity", ""));

        shadowOf(activity.getApplication()).grantPermissions(AUDIO);
        assertTrue(sdk.CheckPermissions());
        sdk.RequestPermission();
        // Once every permission is granted, RequestPermission requests nothing more and asks the
        // game to retry instead.
        assertEquals(Arrays.asList("SDKInterface.RetryUpdate_SG retryUpdate"), logs("Unity", ""));
    }

    @Test
    public void networkCheckFollowsTheActiveNetwork() {
        // Robolectric's default shadow reports a connected active network.
        assertTrue(SDKInterface.Instance.isNetworkConnected());
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info makes the check false.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(SDKInterface.Instance.isNetworkConnected());
    }

    @Test
    public void clipboardHoldsTheCopiedText() throws Exception {
        // A true return means the copy succeeded. The clip's first item then holds the text
        // unchanged.
        assertTrue(SDKInterface.Instance.copyTextToClipboard("invite 123"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite 123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
