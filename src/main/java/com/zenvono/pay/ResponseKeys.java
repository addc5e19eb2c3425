/*
 * Key names of the returnCode and msg envelope fields read by the response handlers.
 */
package com.zenvono.pay;

public final class ResponseKeys
{
	public static String returnCodeKey = "returnCode";
	public static String msgKey        = "msg";
}
