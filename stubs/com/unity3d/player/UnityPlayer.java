/*
 * Stand-in for the Unity engine's UnityPlayer: the game is not here, so every message sent to it
 * is written to the Android log, tag "Unity", as "gameObject.method message".
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    /**
     * Unity calls that GameObject's method instead.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + " " + message);
    }
}
