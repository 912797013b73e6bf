/*
 * Stand-in for QuickSDK's sign-in. The account is the one the system property quicksdk.account
 * names; with none set the login is cancelled. It keeps the last role info it is given.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User instance = new User();

    private GameRoleInfo gameRoleInfo;
    private boolean createRole;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        // Takes the account from a system property instead of showing QuickSDK's login window.
        String account = System.getProperty("quicksdk.account");
        if (account == null) {
            QuickSDK.getInstance().getLoginNotifier().onCancel();
        } else {
            QuickSDK.getInstance().getLoginNotifier()
                    .onSuccess(new UserInfo(account, account, UUID.randomUUID().toString()));
        }
    }

    public void logout(Activity activity) {
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreate) {
        gameRoleInfo = info;
        createRole = isCreate;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    public boolean isCreateRole() {
        return createRole;
    }
}
