/*
 * A one-method callback. LoginTest shows that a request the server refuses still calls back, with
 * null content.
 */
package com.obbenix.sdk;

/**
 * Receives the body of an SDKHttp request, on the request's own thread.
 */
public interface SDKHttpListener
{
	void OnHttpCallback(SDKHttp http, String content, Object userToken);
}
