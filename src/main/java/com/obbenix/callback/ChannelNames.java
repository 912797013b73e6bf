/*
 * Holds the channel identifier used for game registration, as SDKUser.pf at login and as the
 * GetChannelName result.
 */
package com.obbenix.callback;

public class ChannelNames
{
    public static final String Name = "97k";
}
