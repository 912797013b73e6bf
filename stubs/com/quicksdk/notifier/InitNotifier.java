/*
 * Stand-in for QuickSDK's InitNotifier: what QuickSDK calls back.
 */
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();
    void onFailed(String code, String message);
}
