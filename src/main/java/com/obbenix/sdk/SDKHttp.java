/*
 * Sends one HTTP POST on a new thread and passes the whole response body to a listener, together
 * with a token supplied by the caller. Require creates the object and starts the thread. run opens
 * the connection, reads the body line by line and calls the listener with that text. An
 * IOException calls the listener with null content instead. A malformed URL only prints a stack
 * trace, and the listener is not called.
 */
package com.obbenix.sdk;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class SDKHttp implements Runnable
{
	private String url_;
	private HttpURLConnection connection_;
	private SDKHttpListener listener_;
	/**
	 * Passed back unchanged on every callback so the listener can tell concurrent requests apart.
	 */
	private Object userToken_;
	
	/**
	 * The request runs on a new thread. The listener is called on that thread, not the UI thread,
	 * with null content when the request fails.
	 */
	public static SDKHttp Require(String url, SDKHttpListener listener, Object token)
	{
	    SDKHttp http = new SDKHttp(url, listener, token);
	    new Thread(http).start();
	    return http;
	}
	
	/**
	 * url 编码（utf-8）
	 * @param url
	 * @return
	 */
	public static String Encode(String url)
	{
		// Returns an empty string if encoding fails. For example, "a b&c" becomes "a+b%26c".
		String re = "";
		try {
			re = URLEncoder.encode(url, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return re;
	}
	
	private SDKHttp(String url, SDKHttpListener listener, Object token)
	{
		Log.d(SDKPlatforms.LOG_TAG, "HTTP:" +url);
		url_=url;
		listener_=listener;
		userToken_=token;
	}

	@Override
	public void run()
	{
	    //---------返回字符串格式-----------------
        try{
           	URL url = new URL(url_);
			try{
				connection_ = (HttpURLConnection)url.openConnection();
				// This limit applies only to opening the connection.
				connection_.setConnectTimeout(5000);
				connection_.setRequestMethod("POST");
				
				// An HTTP error status makes getInputStream throw, so error responses take the
				// null-content path below.
				InputStream inStream = connection_.getInputStream();
				InputStreamReader reader = new InputStreamReader(inStream,"utf-8");
				BufferedReader buffReader = new BufferedReader(reader);
				StringBuilder response = new StringBuilder();
				String line ;
				// readLine drops line terminators, so a body of "a", newline, "b" reaches the
				// listener as "ab".
				while((line = buffReader.readLine())!=null)
				{
					response.append(line);
				}
				buffReader.close();

		    	Log.d("Unity_SDKHttp", response.toString());
	            if(listener_!=null){
	            	listener_.OnHttpCallback(this, response.toString(), userToken_);
	            }
			} catch ( IOException e) {
				e.printStackTrace();			
				if(connection_!=null){
					connection_.disconnect();
				}
				if(listener_!=null){
					listener_.OnHttpCallback(this, null, userToken_);
				}
			}
        } catch (MalformedURLException e1){
        	e1.printStackTrace();
        }  
	}
}
