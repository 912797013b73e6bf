/*
 * Converts text to and from Base64 over its UTF-8 bytes; SDKTool uses this for the values it
 * stores.
 */
package com.obbenix.sdk;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class SDKEncrypt {

	public static String encrypt_Base64(String text) {
		String re = null;
		try {
			byte[] b = text.getBytes("UTF-8");
			// Base64.DEFAULT inserts line breaks into longer output and ends it with a newline.
			re = Base64.encodeToString(b, Base64.DEFAULT);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return re;
	}

	public static String decrypt_Base64(String text) {
		String re = null;
		// Input that is not valid Base64 makes Android's decode throw IllegalArgumentException,
		// which is not caught here.
		byte[] b = Base64.decode(text, Base64.DEFAULT);
		try {
			re = new String(b, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return re;
	}
	
	public static String MD5withRSA(String message){
		return "";
	}

}
