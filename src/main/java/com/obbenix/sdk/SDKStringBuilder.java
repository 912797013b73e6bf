/*
 * Builds one key:value string, with the pairs kept in the order they were added.
 */
package com.obbenix.sdk;

/**
 * Builds the content of a message to the game: Add("a","1") then Add("b",2) gives "a:1;b:2".
 */
public class SDKStringBuilder {
	private StringBuilder content_;

	public SDKStringBuilder(){
		content_ = new StringBuilder();
	}

	public void Add(String key, String value){
		// The ';' goes before every pair but the first, so an empty builder gives "".
		if(content_.length()>0)
			content_.append(';');
		content_.append(key);
		content_.append(':');
		// A null value is appended as the text null, as the appKey:null in the login messages
		// shows.
		content_.append(value);
	}

	public void Add(String key, int value){
		Add(key, String.valueOf(value));
	}

	public String GetContent() {
		return content_.toString();
	}
}
