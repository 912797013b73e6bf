/*
 * Application subclass that stores the application context in a static field and creates the
 * SDKInterface singleton when the process starts.
 */
package com.obbenix.sdk;

import android.content.Context;

import com.quicksdk.QuickSdkApplication;

public class SDKApplication extends QuickSdkApplication {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        SDKInterface.OnStartApplication(this);
    }


}
