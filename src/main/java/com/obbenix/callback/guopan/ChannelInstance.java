/*
 * Connects the com.quicksdk channel SDK to the game's ChannelCallback contract. Activity lifecycle
 * events are forwarded to Sdk, and the game's login, charge, role, logout, switch and exit
 * requests become QuickSDK calls. Login takes two stages. The login or switch notifier stores uid
 * and token on SDKInterface and sends a request to GET_OPENID_URL. OnHttpCallback then matches the
 * reply to that request and, on resultcode 1, calls Login_ to report success to the game. initSdk
 * runs from OnInitialize and the notifiers are registered in OnChannelStart, and both use the
 * inherited activity_.
 */
package com.obbenix.callback.guopan;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.obbenix.callback.ChannelNames;
import com.obbenix.sdk.ChannelCallback;
import com.obbenix.sdk.SDKHttp;
import com.obbenix.sdk.SDKInterface;
import com.obbenix.sdk.SDKJson;
import com.obbenix.sdk.SDKOrder;
import com.obbenix.sdk.SDKRole;
import com.obbenix.sdk.SDKURLBuilder;
import com.obbenix.sdk.SDKUser;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.UUID;

import org.json.JSONObject;

public class ChannelInstance extends ChannelCallback
{
    public static ChannelInstance Instance = null;

    /**
     * Each construction overwrites the static Instance. The anonymous notifiers always work
     * through Instance, so they act on the newest object rather than the one that registered them.
     */
    public ChannelInstance()
    {
        Instance = this;
    }

    private void initSdk()
    {
        // The app id and key are read from the mutable Fetures statics only at this call, and the
        // inherited activity_ must already be set.
        Sdk.getInstance().init(activity_, Fetures.sAppId, Fetures.sAppKey);
    }

    /*
     * CP调用SDK登录接口
     */

    private void doLogin()
    {
        // Starts login on the UI thread, passing the activity from GetMainActivity. The outcome
        // arrives later through the LoginNotifier registered in initQkNotifiers, not from this
        // call.
        activity_.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                User.getInstance().login(SDKInterface.Instance.GetMainActivity());
            }
        });
    }

    @Override
    public void OnGameRequireLogin()
    {
        doLogin();
    }

    @Override
    public void OnGameRequireExit()
    {
        // If the channel supplies its own exit dialog, Sdk.exit is called at once. Otherwise a
        // local confirm dialog calls exit only on the positive button. In both cases finishing the
        // activity and System.exit(0) happen only in the ExitNotifier onSuccess handler.
        if (QuickSDK.getInstance().isShowExitDialog())
        { //判断渠道需不需要SDK退出框

            Sdk.getInstance().exit(activity_);
        }
        else
        { //渠道不带退出框,CP自定义退出框
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity_);
            // The negative button has no listener, so Cancel only dismisses the dialog and the
            // game keeps running.
            builder
                    .setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            Sdk.getInstance().exit(SDKInterface.Instance.GetMainActivity());
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }

    }

    private void checkRealIdentity()
    {
    }

    /**
     * Last step of login, reached only from OnHttpCallback after the server answered resultcode 1.
     * openID is the uid from the server. The token was stored in SDKInterface.Instance.token by
     * the login or switch notifier, and pf is the channel name.
     */
    private void Login_(String openID)
    {
        SDKUser sdkUser = new SDKUser();
        sdkUser.appID = String.valueOf(Fetures.sAppId);
        sdkUser.pf = ChannelNames.Name;
        sdkUser.openID = openID;
        sdkUser.accessToken = SDKInterface.Instance.token;
        SDKInterface.Instance.ShowToastTips("onguopanAccountLogin:  " + "openID:" + openID);
        SDKInterface.Instance.OnLoginSuccess_SG(sdkUser);
    }


    @Override
    public void OnGameRequireCharge(final SDKOrder order)
    {
        // startPay builds the role info and the order and starts payment, all on the UI thread.
        activity_.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                startPay(order);
            }
        });
    }

    @Override
    public void OnHttpCallback(SDKHttp http, String result, Object param)
    {
        SDKInterface.Instance.ShowToastTips("return_code:" + result);
        // When SDKJson.ParseJson returns null, the callback returns without telling the game
        // anything.
        JSONObject jsonObject = SDKJson.ParseJson(result);
        if(jsonObject == null)
        {
            return;
        }
        // Compares by reference with the latest openid request. getOpenIDRequest_ is overwritten
        // on every login or switch, so replies to earlier requests fall through and are ignored.
        if (http == getOpenIDRequest_)
        {
            final int resultcode = SDKJson.GetJsonInt(jsonObject, "resultcode");
            SDKInterface.Instance.ShowToastTips("OnHttpCallback ret:" + result);
            // Only resultcode 1 counts as success. Any other value shows a toast, and the game is
            // not told to log in.
            if (resultcode == 1)
            {
                final String openid = SDKJson.GetJsonString(jsonObject, "uid");
                activity_.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Login_(openid);
                    }
                });
            }
            else
            {
                SDKInterface.Instance.ShowToastTips("获取登录openid失败");
            }
        }


    }

    @Override
    public void SendRole(SDKRole role)
    {
        activity_.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Caches the role for startPay before any checks. The cache is updated even when
                // the names below are empty.
                role_ = role;
                GameRoleInfo gameRoleInfo = new GameRoleInfo();
                gameRoleInfo.setServerID(String.valueOf(role_.zoneid));//游戏服务器的id
                // Role info is sent to QuickSDK only when both zonename and rolename are non-null
                // and non-empty. Otherwise nothing reaches the SDK.
                if(role.zonename != null &&!role.zonename.isEmpty()
                        &&role.rolename != null && !role.rolename.isEmpty())
                {
                    gameRoleInfo.setServerName(role_.zonename);// 服务器名称
                    gameRoleInfo.setGameRoleName(role.rolename);// 游戏角色名
                    gameRoleInfo.setGameRoleID(String.valueOf(role.roleid));// 游戏角色id
                    gameRoleInfo.setGameUserLevel(String.valueOf(role.rolelevel));// 游戏等级
                    gameRoleInfo.setVipLevel("0");
                    // A role with no balance object reports "0" instead of dereferencing null.
                    gameRoleInfo.setGameBalance(role.balance != null ? String.valueOf(role.balance.balancenum) : "0");// 游戏余额
                    gameRoleInfo.setPartyName(role.partyname);// 工会，帮派
                    gameRoleInfo.setRoleCreateTime("1473141432");// 角色创建时间
                    gameRoleInfo.setPartyId(String.valueOf(role.partyid));// 帮派id
                    gameRoleInfo.setGameRoleGender(role.gender);// 性别
                    gameRoleInfo.setGameRolePower(String.valueOf(role.power));// 角色战力
                    gameRoleInfo.setPartyRoleId(String.valueOf(role.partyroleid));// 帮派角色ID
                    gameRoleInfo.setPartyRoleName(role.partyrolename);// 帮派角色名
                    gameRoleInfo.setProfessionId(String.valueOf(role.professionid));// 职业ID
                    gameRoleInfo.setProfession(role.profession);// 职业
                    gameRoleInfo.setFriendlist("无");// 好友关系列表
                    // The last argument is true only when type equals "createRole". Calling equals
                    // on the literal also gives false, not an exception, when type is null.
                    User.getInstance().setGameRoleInfo(activity_, gameRoleInfo, "createRole".equals(role.type));
                }
            }
        });
    }

    @Override
    public String GetChannelName() {
        return ChannelNames.Name;
    }

    @Override
    public void OnGameRequireSwitch() {
        // Makes no SDK call. It only sends the game the same switch notification that the logout
        // and switch-account notifiers send.
        SDKInterface.Instance.NotifyGameForSwitch();
        SDKInterface.Instance.ShowToastTips("注销账号成功回调");
    }
    @Override
    public void OnGameRequireLoginOut() {
        // The result comes back through the LogoutNotifier, which notifies the game only on
        // success.
        User.getInstance().logout(activity_);
    }

    public void setUserInfo() {
    }

    @Override
    public void OnChannelStart()
    {
        //设置是否是横版,true为横版，false为竖版
        QuickSDK.getInstance().setIsLandScape(false);
        // Portrait mode is set first. initQkNotifiers installs the only handlers through which
        // init, login, logout, switch, pay and exit results reach this class.
        initQkNotifiers();
    }

    public void OnActive()
    {
    }

    @Override
    public void OnInitialize(Application application)
    {
        initSdk();
    }

    /**
     * Like the lifecycle methods below, this forwards the event to Sdk with the inherited
     * activity_; onNewIntent passes only the intent. This keeps the SDK in step with the host
     * activity.
     */
    @Override
    public void onStart()
    {
        Sdk.getInstance().onStart(activity_);
    }

    @Override
    public void onStop()
    {
        Sdk.getInstance().onStop(activity_);
    }


    @Override
    public void onResume()
    {
        Sdk.getInstance().onResume(activity_);
    }

    @Override
    public void onPause()
    {
        Sdk.getInstance().onPause(activity_);
    }

    @Override
    public void onDestroy()
    {
        Sdk.getInstance().onDestroy(activity_);
    }

    @Override
    public void onNewIntent(Intent data)
    {
        Sdk.getInstance().onNewIntent(data);
    }

    @Override
    public void onRestart()
    {
        Sdk.getInstance().onRestart(activity_);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Sdk.getInstance().onActivityResult(activity_, requestCode, resultCode, data);
    }

    private String uid;
    /**
     * Handle of the latest openid request. OnHttpCallback compares replies against it by
     * reference.
     */
    private SDKHttp getOpenIDRequest_;
    /**
     * Last role reported by SendRole and read by startPay. It is null until the game first reports
     * a role.
     */
    private SDKRole role_;
    private final static int REQUEST_STORAGE_PERMISSION_LOGIN = 1000;
    private final static int REQUEST_STORAGE_PERMISSION_PAY = 1001;

    private void initQkNotifiers()
    {
        // 初始化回调
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                SDKInterface.Instance.ShowToastTips("初始化成功");
            }

            @Override
            public void onFailed(String code, String message) {
                SDKInterface.Instance.ShowToastTips("初始化失败:"+code);
            }
        })
                // 登录回调
                .setLoginNotifier(new LoginNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // A null userInfo is ignored silently, with no toast and no callback to
                        // the game.
                        if (userInfo != null) {
                            SDKInterface.Instance.ShowToastTips("登陆成功\n\rUserID:  " + userInfo.getUID() + "\n\rUserName:  "
                                    + userInfo.getUserName() + "\n\rToken:  " + userInfo.getToken());

                            // uid and token go onto the shared SDKInterface before the lookup
                            // because Login_ later reads the token from there.
                            SDKInterface.Instance.openid = userInfo.getUID();
                            SDKInterface.Instance.token = userInfo.getToken();

                            final SDKURLBuilder sdkurlBuilder = new SDKURLBuilder();
                            sdkurlBuilder.Add("openid",SDKInterface.Instance.openid);

                            // GET_OPENID_URL already ends in '?', so the builder's content is
                            // appended directly as the query.
                            final String getOpenIDUrl = Fetures.GET_OPENID_URL+ sdkurlBuilder.GetContent();

                            // The returned handle is stored so OnHttpCallback can recognise this
                            // reply. A second login before the reply arrives replaces it, and the
                            // first reply is then dropped.
                            Instance.getOpenIDRequest_ = SDKHttp.Require(getOpenIDUrl, Instance, Instance);

                            setUserInfo();

                        }
                    }

                    @Override
                    public void onCancel() {
                        SDKInterface.Instance.ShowToastTips("取消登陆");
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        SDKInterface.Instance.ShowToastTips("登陆失败:"+code);
                    }

                })

                // 注销回调
                .setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onSuccess() {
                        // A successful logout asks the game to switch account, the same
                        // notification OnGameRequireSwitch sends.
                        SDKInterface.Instance.NotifyGameForSwitch();
                        SDKInterface.Instance.ShowToastTips("注销成功");
                    }

                    @Override
                    public void onFailed(String code, String message) {
                        SDKInterface.Instance.ShowToastTips("注销失败:"+code);
                    }
                })

                // 切换账号
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        if (userInfo != null) {
                            // Notifies the game first, then repeats the login lookup with the new
                            // uid and token. OnHttpCallback then ends in Login_ for the new
                            // account.
                            SDKInterface.Instance.NotifyGameForSwitch();

                            SDKInterface.Instance.ShowToastTips("切换账号成功"+"\n\rUserID:  " + userInfo.getUID() + "\n\rUserName:  "
                                    + userInfo.getUserName() + "\n\rToken:  " + userInfo.getToken());
                            SDKInterface.Instance.openid = userInfo.getUID();
                            SDKInterface.Instance.token = userInfo.getToken();

                            final SDKURLBuilder sdkurlBuilder = new SDKURLBuilder();
                            sdkurlBuilder.Add("openid",SDKInterface.Instance.openid);

                            final String getOpenIDUrl = Fetures.GET_OPENID_URL+ sdkurlBuilder.GetContent();

                            Instance.getOpenIDRequest_ = SDKHttp.Require(getOpenIDUrl, Instance, Instance);


                        }

                    }

                    @Override
                    public void onFailed(String code, String message) {
                        SDKInterface.Instance.ShowToastTips("切换账号失败:"+code);
                    }

                    @Override
                    public void onCancel() {
                        SDKInterface.Instance.ShowToastTips("取消切换账号");
                    }
                })

                // 支付回调
                .setPayNotifier(new PayNotifier()
                {
                    @Override
                    public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams)
                    {
                        // Pay outcomes here only produce toasts and are not passed on to
                        // SDKInterface.
                        SDKInterface.Instance.ShowToastTips("支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);
                    }

                    @Override
                    public void onCancel(String cpOrderID) {
                        SDKInterface.Instance.ShowToastTips("支付取消，cpOrderID:" + cpOrderID);
                    }

                    @Override
                    public void onFailed(String cpOrderID, String message, String trace) {
                        SDKInterface.Instance.ShowToastTips("支付失败:pay failed,cpOrderID:" + cpOrderID  + ",message:" + message);
                    }
                })

                // 退出回调
                .setExitNotifier(new ExitNotifier() {
                    @Override
                    public void onSuccess() {
                        SDKInterface.Instance.ShowToastTips("退出回调:调用退出游戏，请执行退出逻辑");
                        // finish followed by System.exit(0) ends the whole process, not just the
                        // activity.
                        Instance.activity_.finish();
                        System.exit(0);
                    }
                    @Override
                    public void onFailed(String code, String message) {
                        SDKInterface.Instance.ShowToastTips("退出失败："+code);
                    }
                });
    }

    private void startPay(SDKOrder order)
    {
        // Role fields come from the order. Balance, party and server name come from role_ only
        // when a role with a balance was reported; otherwise "0" and "无" are used. For example, if
        // SendRole never ran, role_ is null and the server name sent is "无".
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(String.valueOf(order.zoneID));//游戏服务器的id

        gameRoleInfo.setGameRoleName(order.gameUserName);// 游戏角色名
        gameRoleInfo.setGameRoleID(order.gameUserID);// 游戏角色id
        gameRoleInfo.setGameUserLevel(String.valueOf(order.level));// 游戏等级
        gameRoleInfo.setVipLevel("0");
        gameRoleInfo.setRoleCreateTime("1473141432");
        if(role_ != null && role_.balance != null) {
            gameRoleInfo.setGameBalance(String.valueOf(role_.balance.balancenum));
            gameRoleInfo.setPartyName(role_.partyname);
            gameRoleInfo.setServerName(role_.zonename);
        }else{

            gameRoleInfo.setGameBalance("0");
            gameRoleInfo.setPartyName("无");
            gameRoleInfo.setServerName("无");
        }

        // The CP order id is a random UUID with its four dashes removed, giving 32 hex characters.
        // Repeating the same SDKOrder therefore still yields a different id each time.
        OrderInfo orderInfo = new OrderInfo();
        //CP订单号
        orderInfo.setCpOrderID(UUID.randomUUID().toString().replace("-",""));
        //商品名
        orderInfo.setGoodsName("上品灵石");
        //支付金额，单位元
        orderInfo.setCount(order.rmbYuan);
        // rmbYuan is passed both as the count and as the amount.
        orderInfo.setAmount(order.rmbYuan);
        orderInfo.setGoodsID(order.productID);
        // The extras string carries the game's zone, character, user and order ids through the
        // payment.
        orderInfo.setExtrasParams(GetCurrentCallbackInfo(order));
        orderInfo.setGoodsDesc(order.productName);
        Payment.getInstance().pay(activity_, orderInfo, gameRoleInfo);



    }

    /**
     * Joins "name-value" pairs with '*'. For example, zoneID 3, gameUserID "r1", sdkUserID "u9"
     * and gameOrderID "o5" give "serverid-3*charid-r1*uid-u9*oid-o5".
     */
    private String GetCurrentCallbackInfo(SDKOrder order) {
        return "serverid-" + order.zoneID + "*charid-" + order.gameUserID + "*uid-"
                + order.sdkUserID + "*oid-" + order.gameOrderID;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode)
        {
            // Both request codes are matched here, but neither branch acts on the grant results.
            case REQUEST_STORAGE_PERMISSION_LOGIN:
                if( grantResults.length > 0  )
                {
                }
                break;
            case REQUEST_STORAGE_PERMISSION_PAY:
                if( grantResults.length > 0  )
                {

                }
                break;
        }
    }

    /**
     * Shows msg as a short toast on activity_ directly, not through SDKInterface.ShowToastTips.
     */
    public void showPayResult(final String msg)
    {
        Toast.makeText(activity_, msg, Toast.LENGTH_SHORT).show();
    }
}
