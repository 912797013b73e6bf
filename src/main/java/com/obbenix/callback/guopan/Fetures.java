/*
 * Static settings for the channel: app credentials and integer feature flags read by
 * ChannelCallbackMgr and ChannelInstance, plus server endpoints. The flags are public and
 * non-final, so changes made before InitGameChannels or initSdk are what those calls see.
 */
package com.obbenix.callback.guopan;

public class Fetures {
    public static String sAppId = "YOUR_APP_ID";
    static public String sAppKey = "YOUR_APP_KEY";
    public static String aKey = "YOUR_SIGN_KEY"; //约定的signkey
    static public int canSwitchUserIDInGame = 0;
    static public int canBindPhone = 0; //是否支持绑定手机号
    static public int callSDKExitGameWhenDoubleClickEcapse  = 1; //是否由登录SDK监听游戏运行的双击事件

    //游戏服务器地址，系统属性 obbenix.server 可改
    public static final String SERVER_URL = System.getProperty("obbenix.server", "http://203.0.113.10");
    /**
     * Each URL is SERVER_URL plus a path ending in '?', so callers append query content directly.
     */
    public static final String GET_OPENID_URL = SERVER_URL + "/Quick/quickGetUid?";
    public static final String GET_UID_URL = SERVER_URL + "/Xq/xqLogin?";
    public static final String GET_PAY_SIGN_URL = SERVER_URL + "/Xq/xqGameSign?";//游戏支付签名
    public static final String SEARCH_LOGINED_URL = "";

}
