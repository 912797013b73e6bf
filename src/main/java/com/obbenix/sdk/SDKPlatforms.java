/*
 * Holds the Android log tag for SDKInterface's tips, which the tests read back through ShadowLog.
 */
package com.obbenix.sdk;

public class SDKPlatforms {
    public static final String LOG_TAG = "Unity_SDK";
}
