/*
 * Holds the account fields a channel reports after login. OnLoginSuccess_SG copies each one into
 * its code 0 message.
 */
package com.obbenix.sdk;

public class SDKUser {
    public String appID;
    public String appKey;
    public String pf;
    public String openID;
    public String accessToken;
    public String refreshToken;
    public String payToken;
    public String pfKey;
    public String openKey;
    public String nickName;
    public String accountID;
}
