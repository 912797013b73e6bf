/*
 * Reads JSON. It parses a string into a JSONObject, returning null on failure. It reads a string
 * or int value at a dot-separated path, returning a fallback when any step is missing. It also
 * converts yyyyMMddHHmmss text into epoch milliseconds in the device's default time zone,
 * returning -1 on failure.
 */
package com.obbenix.sdk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class SDKJson {

	public static long GetTime(String timestamp){
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		try {
			Date d = format.parse(timestamp);
			return d.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return -1;
	}

	public static JSONObject ParseJson(String content)
	{
		JSONObject json = null;
		try{
			json = new JSONObject(content);
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
		return json;
	}

	/**
	 * nodeSeq 为以 . 分隔的节点路径，逐级查找，取最后一个节点的值
	 */
	public static String GetJsonString(JSONObject obj, String nodeSeq /*children split*/) {
		// Example: "data.user.id" steps into data, then user, and reads id. If data or user is
		// missing or is not an object, the result is "". A missing last key also gives "" through
		// optString.
		String[] childs = nodeSeq.split("\\.");

		String value = "";
		int count = childs.length;

		if (childs == null) {
			return value;
		}
		if (count <= 0) {
			return value;
		}
		for (int i = 0; i < count; i++) {
			String child = childs[i];

			if (i == count - 1) {
				return obj.optString(child);
			}
			JSONObject childObj = obj.optJSONObject(child);
			if (childObj == null) {
				return value;
			}
			obj = childObj;
		}
		return value;
	}

	public static int GetJsonInt(JSONObject obj, String nodeSeq /*children split*/) {
		String[] childs = nodeSeq.split("\\.");

		int value = -1;
		int count = childs.length;

		if (childs == null) {
			return value;
		}
		if (count <= 0) {
			return value;
		}
		for (int i = 0; i < count; i++) {
			String child = childs[i];

			if (i == count - 1) {
				// A missing or non-numeric last value gives -1, so a stored -1 cannot be told
				// apart from a missing one.
				return obj.optInt(child, -1);
			}
			JSONObject childObj = obj.optJSONObject(child);
			if (childObj == null) {
				return value;
			}
			obj = childObj;
		}
		return value;
	}
}
