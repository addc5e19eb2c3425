package com.zenvono.pay.utils;

import android.util.Log;

/**
 * The SDK's log: every line goes to logcat under the caller's tag.
 */
public class LogUtil {

	/**
	 * True only in the SDK's own debug builds; picks the test server in ApiParams.
	 */
	private static boolean debugable = false;

	public static boolean isDebugable() {
		return debugable;
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void e(String tag, Throwable e) {
		Log.e(tag, String.valueOf(e.getMessage()), e);
	}
}
