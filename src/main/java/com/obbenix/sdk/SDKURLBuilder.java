/*
 * Builds query-string text from key=value pairs joined by '&', with no URL-encoding; use
 * SDKHttp.Encode on values that need it.
 */
package com.obbenix.sdk;

public class SDKURLBuilder {
	private StringBuilder content_;
	
	public SDKURLBuilder(){
		content_ = new StringBuilder();
	}
	
	public void Add(String key, String value){
		// Example: Add("a","1") then Add("b",2) yields "a=1&b=2".
		if(content_.length()>0)
			content_.append('&');
		content_.append(key);
		content_.append('=');
		content_.append(value);
	}
	
	public void Add(String key, int value){
		Add(key, String.valueOf(value));
	}
	
	public void Add(String key, long value){
		Add(key, String.valueOf(value));
	}
	
	public String GetContent() {
		return content_.toString();
	}
}
