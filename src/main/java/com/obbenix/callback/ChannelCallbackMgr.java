/*
 * Registers the one channel implementation with the shared SDKInterface. It also tells the game
 * which login and charge entries this channel offers and which channel parameters to use.
 * InitSDKChannels builds the ChannelInstance, whose constructor publishes it as
 * ChannelInstance.Instance, so it must run before anything reads that static.
 */
package com.obbenix.callback;

import com.obbenix.callback.guopan.ChannelInstance;
import com.obbenix.callback.guopan.Fetures;
import com.obbenix.sdk.SDKInterface;
import com.obbenix.sdk.SDKStringBuilder;

public class ChannelCallbackMgr
{

    public static void InitSDKChannels()
    {
        SDKInterface.Instance.AddSDKChannel(new ChannelInstance());
    }

    public static void InitGameChannels()
    {
        final String REQUEST_LOGIN = "登录游戏";
        final String REQUEST_CHARGE = "充值";

        SDKInterface.Instance.AddLoginChannelToGame(ChannelNames.Name, REQUEST_LOGIN, "");
        SDKInterface.Instance.AddChargeChannelToGame(ChannelNames.Name, REQUEST_CHARGE);


        // All flags go into one SDKStringBuilder and are handed over in a single SetChannelParams
        // call. autoLoginPlatform reuses the channel name that the login and charge entries above
        // also use.
        SDKStringBuilder sdkStringBuilder= new SDKStringBuilder();

        sdkStringBuilder.Add("aKey",Fetures.aKey);

        sdkStringBuilder.Add("canSwitchUserIDInGame", Fetures.canSwitchUserIDInGame);

        sdkStringBuilder.Add("canBindPhone", Fetures.canBindPhone);

        sdkStringBuilder.Add("autoLoginPlatform", ChannelNames.Name);

        sdkStringBuilder.Add("callSDKExitGameWhenDoubleClickEcapse", Fetures.callSDKExitGameWhenDoubleClickEcapse);

        SDKInterface.Instance.SetChannelParams(sdkStringBuilder);

    }
}
