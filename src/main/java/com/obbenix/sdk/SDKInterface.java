/*
 * Bridges a Unity game to a list of ChannelCallback integrations through the static Instance,
 * which OnStartApplication creates when the application starts. Channels registered with
 * AddSDKChannel get OnInitialize when InitSdk_GS reports that the user accepted. They are started
 * when OnStartMainAcivity supplies the activity. Each game call ending in _GS finds a channel by
 * name, makes sure it is started and forwards the request. Results go back to Unity through
 * SetMessage_SG as a numeric code plus text. The channel used for the last login becomes
 * currentChannel_ and receives the lifecycle calls made on this object.
 */
package com.obbenix.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obbenix.callback.ChannelCallbackMgr;
import com.unity3d.player.UnityPlayer;

import java.util.LinkedList;
import java.util.List;

public class SDKInterface {
    private Application app_;
    private Activity activity_;
    private String startInfo_;
    /**
     * Unity object and method that receive every SetMessage_SG message through UnitySendMessage.
     */
    private String GameObjectName = "SDKInterface";                                                        //回调对象
    private String MethodName = "SetMessage_SG";                                       //回调方法
    private List<ChannelCallback> channels_;
    private boolean isGameLoaded_=false;
    /**
     * Assigned only by Login_GS. It is null until the first successful lookup, so the lifecycle
     * forwarders below do nothing before a login request.
     */
    private ChannelCallback currentChannel_;
    /**
     * Null until OnStartApplication runs. Methods that go through Instance throw
     * NullPointerException before that.
     */
    public static SDKInterface Instance;
    public String openid;
    public String token;

    private SDKInterface() {
        channels_ = new LinkedList<ChannelCallback>();
    }

    public void ShowSDKUIInterface_GS() {
        isGameLoaded_ = true;
        ChannelCallbackMgr.InitGameChannels();
        // Code 7 with empty content tells the game that the game channels have been set up.
        SetMessage_SG(7, "");
    }

    public Application GetApp() {
        return app_;
    }

    public Activity GetMainActivity() {
        return activity_;
    }

    public String GetStartInfo() {
        return startInfo_;
    }

    //==========================================================================================
    //================== 开发者提供的功能，具体接口 ============================================
    //==========================================================================================

    public String[] Permissions = {};

    /**
     * Instance is assigned before InitSDKChannels so that code run from there can reach it. app_
     * is set only afterwards, so GetApp still returns null during that call.
     */
    public static void OnStartApplication(Application application) {
        Instance = new SDKInterface();
        ChannelCallbackMgr.InitSDKChannels();
        Instance.OnInitialize(application);
    }

    public void OnInitialize(Application application) {
        app_ = application;
    }

    /**
     * 增加新的渠道支持
     */
    public void AddSDKChannel(ChannelCallback ch) {
        // Duplicates are not rejected, and GetChannel returns only the first channel with a given
        // name.
        channels_.add(ch);
    }

    /**
     * 向游戏发送一个登陆渠道
     */
    public void AddLoginChannelToGame(String channelName, String label, String ToolTips) {
        SDKStringBuilder sb = new SDKStringBuilder();
        sb.Add("channelName", channelName);
        sb.Add("label", label);
        sb.Add("tips", ToolTips);
        // Code 3 carries one login channel. AddChargeChannelToGame uses code 5 and
        // SetChannelParams uses code 6.
        SetMessage_SG(3, sb.GetContent());
    }

    /**
     * 向游戏发送一个充值渠道
     */
    public void AddChargeChannelToGame(String channelName, String label) {
        SDKStringBuilder sb = new SDKStringBuilder();
        sb.Add("channelName", channelName);
        sb.Add("label", label);
        SetMessage_SG(5, sb.GetContent());
    }

    /**
     * 发送渠道参数
     */
    public void SetChannelParams(SDKStringBuilder sb) {
        SetMessage_SG(6, sb.GetContent());
    }

    /**
     * 主 Activity 启动时调用，启动所有渠道
     */
    public void OnStartMainAcivity(Activity activity, String info) {
        activity_ = activity;
        startInfo_ = info;
        // A channel that was already started, for example by an earlier game request, keeps the
        // activity and start info it got first, because StartChannel runs only once.
        for (int i = 0; i < channels_.size(); i++) {
            channels_.get(i).StartChannel(app_, activity_, info);
        }
    }

    //==============================================================================================
    //================ SDK调用游戏相关方法 ========================================================
    //==============================================================================================

    //调用unity代码
    private void CallUnityMethod(String methodName, String param) {
        // UnitySendMessage delivers the string to the named method on the named GameObject in the
        // Unity scene.
        UnityPlayer.UnitySendMessage(GameObjectName, methodName, param);
    }

    /**
     * 游戏回调函数
     */
    private void SetMessage_SG(int code, String content) {
        Log.d(SDKPlatforms.LOG_TAG, String.valueOf(code));
        // Every message has the form "code:N;content". For example, code 5 with content X is sent
        // as "code:5;X". Codes used in this class: 0 login success, 1 account switch, 2 quit, 3
        // login channel, 5 charge channel, 6 channel parameters, 7 UI shown, 104 login cancelled.
        CallUnityMethod(MethodName, "code:" + code + ";" + content);
    }

    /**
     * 第三方回调登陆成功，将用户信息发给游戏
     */
    public void OnLoginSuccess_SG(SDKUser sdkUser) {
        Instance.ShowToastTips("\u767b\u5f55\u6210\u529f");
        SDKStringBuilder sb = new SDKStringBuilder();
        sb.Add("appID", sdkUser.appID);
        sb.Add("appKey", sdkUser.appKey);
        sb.Add("pf", sdkUser.pf);
        sb.Add("openID", sdkUser.openID);
        sb.Add("accessToken", sdkUser.accessToken);
        sb.Add("refreshToken", sdkUser.refreshToken);
        sb.Add("payToken", sdkUser.payToken);
        sb.Add("pfKey", sdkUser.pfKey);
        sb.Add("openKey", sdkUser.openKey);
        sb.Add("nickName", sdkUser.nickName);
        sb.Add("accountID", sdkUser.accountID);
        // Code 0 carries all eleven SDKUser fields. It goes through Instance, which is the same
        // object once OnStartApplication has run.
        Instance.SetMessage_SG(0, sb.GetContent());
    }

    /**
     * 第三方回调用户取消
     */
    public void OnLoginUserCancel(String openid) {
        // The openid is sent as raw content without key formatting.
        Instance.SetMessage_SG(104, openid);
    }

    /**
     * 游戏 --> 登陆
     */
    public void Login_GS(final String channelName) {
        ShowToastTips("\u767b\u5f55" + channelName);

        // An unknown channel name does nothing beyond the log line.
        ChannelCallback ch = GetChannel(channelName);
        if (ch != null) {
            // The channel is started before login so that it has the application and activity.
            // currentChannel_ changes only after OnGameRequireLogin returns, so a throwing login
            // leaves the previous channel in place.
            EnsureInitialized(ch);
            ch.OnGameRequireLogin();
            currentChannel_ = ch;
        }
    }

    public void EnsureInitialized(ChannelCallback ch) {
        if (ch != null) {
            // If this runs before OnStartMainAcivity, the channel starts with a null activity and
            // null start info. It keeps them, because StartChannel runs only once.
            ch.StartChannel(app_, activity_, startInfo_);
        }
    }

    /**
     * Linear search in registration order; returns null when nothing matches. Every registered
     * channel must return a non-null name, or equals throws here.
     */
    public ChannelCallback GetChannel(String channelName) {
        for (int i = 0; i < channels_.size(); i++) {
            ChannelCallback ch = channels_.get(i);
            if (ch.GetChannelName().equals(channelName)) {
                return ch;
            }
        }
        return null;
    }

    //=====================================================================================
    //===== 登出、退出登陆 ================================================================
    //=====================================================================================

    public void LoginOut_GS(String channelName) {
        ChannelCallback ch = GetChannel(channelName);
        if (ch != null) {
            EnsureInitialized(ch);
            ch.OnGameRequireLoginOut();
        }
        // Logged even when no channel matches the name.
        ShowToastTips("\u767b\u51fa" + channelName);
    }

    public void ExitGame_GS(String channelName) {
        ChannelCallback ch = GetChannel(channelName);
        if (ch != null) {
            EnsureInitialized(ch);
            ch.OnGameRequireExit();
        }
        ShowToastTips("\u9000\u51fa\u6e38\u620f");
    }

    //=================================================================================
//	游戏发起充值
    //=================================================================================
    public void Charge_GS(String platform, int zoneID, final int rmbYuan,
                          String productName, String productID, String gameUserID,
                          String gameUserName, String sdkUserID, String gameOrderID,
                          String tokenID, String orderToken, String timestamp,
                          int balance, int vip, int level, String faction, String serverName) {
        SDKStringBuilder sb = new SDKStringBuilder();
        // This text is used only for the log line below. String.valueOf turns a null argument into
        // the text "null", while the order keeps the original nulls.
        sb.Add("platform", String.valueOf(platform));
        sb.Add("zoneID", String.valueOf(zoneID));
        sb.Add("rmb", String.valueOf(rmbYuan));
        sb.Add("productName", String.valueOf(productName));
        sb.Add("productID", String.valueOf(productID));
        sb.Add("gameUserID", String.valueOf(gameUserID));
        sb.Add("gameUserName", String.valueOf(gameUserName));
        sb.Add("sdkUserID", String.valueOf(sdkUserID));
        sb.Add("gameOrderID", String.valueOf(gameOrderID));
        sb.Add("tokenID", String.valueOf(tokenID));
        sb.Add("orderToken", String.valueOf(orderToken));
        sb.Add("timestamp", String.valueOf(timestamp));
        sb.Add("balance", String.valueOf(balance));
        sb.Add("vip", String.valueOf(vip));
        sb.Add("level", String.valueOf(level));
        sb.Add("faction", String.valueOf(faction));
        sb.Add("serverName", String.valueOf(serverName));

        SDKOrder order = new SDKOrder();
        order.platform = platform;
        order.zoneID = zoneID;
        order.rmbYuan = rmbYuan;
        order.productName = productName;
        order.productID = productID;
        order.gameUserID = gameUserID;
        order.gameUserName = gameUserName;
        order.sdkUserID = sdkUserID;
        order.gameOrderID = gameOrderID;
        order.tokenID = tokenID;
        order.orderToken = orderToken;
        order.timestamp = timestamp;

        order.balance = balance;
        order.vip = vip;
        order.level = level;
        order.faction = faction;
        order.serverName = serverName;

        ShowToastTips("\u652f\u4ed8\uff1a" + sb.GetContent());

        // The platform argument picks the channel. With no match, the order is only logged and
        // goes nowhere.
        ChannelCallback ch = GetChannel(platform);
        if (ch != null) {
            EnsureInitialized(ch);
            ch.OnGameRequireCharge(order);
        }
    }

    //=================================================================================
    //	发送角色相关数据
    //=================================================================================
    public void SendRole_GS(String platform,
                            String type, int zoneid, String zonename,
                            long roleid, String rolename, String professionid,
                            String profession, String gender, int rolelevel,
                            int power, int vip, int balanceid,
                            String balancename, int balancenum, int partyid,
                            String partyname, int partyroleid, String partyrolename) {
        SDKRole role = new SDKRole();
        role.type = type;
        role.zoneid = zoneid;
        role.zonename = zonename;
        // roleid is a long, while the other numeric ids are ints.
        role.roleid = roleid;
        role.rolename = rolename;
        role.professionid = professionid;
        role.profession = profession;
        role.gender = gender;
        role.rolelevel = rolelevel;
        role.power = power;
        role.vip = vip;
        role.balance.balanceid = balanceid;
        role.balance.balancename = balancename;
        role.balance.balancenum = balancenum;
        role.partyid = partyid;
        role.partyname = partyname;
        role.partyroleid = partyroleid;
        role.partyrolename = partyrolename;

        ChannelCallback ch = GetChannel(platform);

        if (ch != null) {
            EnsureInitialized(ch);
            ch.SendRole(role);
        }
    }

    //==========================================
    //      Unity 界面交互
    //==========================================

    /**
     * 退出游戏
     */
    public void QuitGame_SG() {
        SetMessage_SG(2, "");
    }

    //===========================================================================
    //========= Game中发起游戏进制切换 ==========================================	
    //===========================================================================

    /**
     * 切换账号
     */
    public final void NotifyGameForSwitch() {
        ShowToastTips("\u5207\u6362\u8d26\u53f7");
        SetMessage_SG(1, "");
    }

    /**
     * Every lifecycle forwarder reaches only currentChannel_. Other registered channels never get
     * these calls.
     */
    public void onDestroy() {
        if (currentChannel_ != null) {
            currentChannel_.onDestroy();
        }

    }

    public void onResume() {
        if (currentChannel_ != null) {
            currentChannel_.onResume();
        }
    }

    public void onPause() {
        if (currentChannel_ != null) {
            currentChannel_.onPause();
        }
    }

    public void onStart() {
        if (currentChannel_ != null) {
            currentChannel_.onStart();
        }
    }

    public void onStop() {
        if (currentChannel_ != null) {
            currentChannel_.onStop();
        }
    }

    public void onRestart() {
        if (currentChannel_ != null) {
            currentChannel_.onRestart();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (currentChannel_ != null) {
            currentChannel_.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        if (currentChannel_ != null) {
            currentChannel_.onNewIntent(intent);
        }
    }

    /**
     * Only writes to the debug log; nothing is shown on screen.
     */
    public void ShowToastTips(String tips) {
        Log.d(SDKPlatforms.LOG_TAG, tips);
    }

    public void ShowReleaseTips(String tips) {
        Log.d(SDKPlatforms.LOG_TAG, tips);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (currentChannel_ != null) {
            currentChannel_.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public boolean isNetworkConnected() {
        // Returns false before SDKApplication.onCreate has set the context, and also when there is
        // no active network.
        if (SDKApplication.context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) SDKApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo network = connectivityManager.getActiveNetworkInfo();
            if (network != null) {
                return network.isAvailable();
            }
        }
        return false;
    }

    public void InitSdk_GS(int type) {
        // Only 1 counts as acceptance. Each such call runs OnInitialize on every registered
        // channel again, because nothing here guards against repeat calls.
        if (type == 1) {
            ShowToastTips("\u7528\u6237\u540c\u610f\u7528\u6237\u534f\u8bae");
            for (int i = 0; i < channels_.size(); i++) {
                channels_.get(i).OnInitialize(app_);
            }
        } else {
            ShowToastTips("\u7528\u6237\u62d2\u7edd\u7528\u6237\u534f\u8bae");
        }
    }

    public void RetryUpdate_SG() {
        // Calls a separate Unity method directly, so the text has no "code:" prefix.
        CallUnityMethod("RetryUpdate_SG", "retryUpdate");
    }

    /**
     * 资源保护
     *
     * @return 是否 有权限
     */
    public boolean CheckPermissions() {
        // Before Android 6.0, permissions are granted at install time, so this returns true. An
        // empty Permissions array also returns true. activity_ must already be set by
        // OnStartMainAcivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < Permissions.length; i++) {
                String permission = Permissions[i];
                if (ContextCompat.checkSelfPermission(activity_, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * 资源保护
     *
     * @param str 权限文字 android.permission.READ_EXTERNAL_STORAGE;
     *            android.permission.ACCESS_BACKGROUND_LOCATION;
     */
    public void SetPermissions(String str) {
        // Example: "a;b;" gives ["a", "b"], because split drops trailing empty entries.
        Permissions = str.split(";");
        for (int i = 0; i < Permissions.length; i++) {
            Log.d("SetPermissions", Permissions[i]);
        }
    }

    public void RequestPermission() {
        CheckPermission();
    }

    private void CheckPermission() {
        SDKInterface sdk = SDKInterface.Instance;
        boolean allGranted = true;//默认都有权限
        // Reads Instance's array, which is this object's own array when the method is called on
        // Instance.
        for (int i = 0; i < sdk.Permissions.length; i++) {
            String permission = sdk.Permissions[i];
            if (ContextCompat.checkSelfPermission(activity_, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                //申请权限
                ActivityCompat.requestPermissions(activity_, new String[]{permission}, 0);
                break;//停止循环
            }
        }
        //如果所有权限都有了，执行下一步
        if (allGranted) {
            sdk.RetryUpdate_SG();
        }
    }

    public boolean copyTextToClipboard(String content) throws Exception {
        // Needs activity_ to be set. Failures surface as exceptions, so the true return value
        // carries no extra information.
        ClipboardManager cmb = (ClipboardManager) activity_.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("data", content));
        return true;
    }

    public void InitYSDK() {
    }

}
