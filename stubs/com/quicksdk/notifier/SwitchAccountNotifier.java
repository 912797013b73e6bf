/*
 * Stand-in for QuickSDK's SwitchAccountNotifier: what QuickSDK calls back.
 */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);
    void onFailed(String code, String message);
    void onCancel();
}
