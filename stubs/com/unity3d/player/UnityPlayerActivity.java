/*
 * Stand-in for the Unity engine's UnityPlayerActivity: a plain activity with no engine in it.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
