/*
 * Stand-in for QuickSDK's LogoutNotifier: what QuickSDK calls back.
 */
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();
    void onFailed(String code, String message);
}
