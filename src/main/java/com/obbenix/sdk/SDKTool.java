/*
 * Stores string values Base64-encoded in a private SharedPreferences file, reads them back
 * decoded, and turns a millisecond timestamp into the whole seconds elapsed since then.
 */
package com.obbenix.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SDKTool {

	static final String PrefFileName = "___TEMP__";

	public static void SaveValue(Context context ,String key ,String value){
		SharedPreferences pref = context.getSharedPreferences(PrefFileName, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		
		editor.remove(key);
		editor.putString(key, SDKEncrypt.encrypt_Base64(value));
		
		// commit writes the change synchronously on the calling thread.
		editor.commit();
		return ;
	}
	
	public static void ClearValue(Context context, String key){
		SharedPreferences pref = context.getSharedPreferences(PrefFileName, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		
		editor.remove(key);
		
		editor.commit();
		return ;		
	}
	
	public static String GetValue(Context context ,String key){
		SharedPreferences pref = context.getSharedPreferences(PrefFileName, Activity.MODE_PRIVATE);
		// A missing key returns null without decoding.
		String value = pref.getString(key, null);
		if(value!=null)
			value = SDKEncrypt.decrypt_Base64(value);
		return value;
	}
	
	/**
	 * timestamp is epoch milliseconds. For example, 5000 ms before now gives 5. Non-numeric input
	 * throws NumberFormatException.
	 */
	public static long GetPassSeconds(String timestamp){
		float time = System.currentTimeMillis() - Long.parseLong(timestamp);

		//时间转换单位由毫秒转为秒
		float f = time*0.001F;
		// The cast truncates toward zero. A timestamp 1500 ms in the future gives -1.5, which
		// becomes -1.
		long seconds = (long) f;

		// Needs SDKInterface.Instance to exist, or this line throws NullPointerException.
		SDKInterface.Instance.ShowToastTips("GetPassSeconds:"+seconds);
		return seconds;
	}
	
}
