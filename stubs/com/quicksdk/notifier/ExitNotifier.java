/*
 * Stand-in for QuickSDK's ExitNotifier: what QuickSDK calls back.
 */
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();
    void onFailed(String code, String message);
}
