/*
 * Holds the device identifiers that initDeviceInfo fills in and converts dp values to pixels using
 * the screen density.
 */
package com.zenvono.pay.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

public class Constants {
	public static int reservedIntC = 0;
	public static int reservedIntD = 0;

	// DeviceID
	public static String deviceId;
	// Androidid
	public static String androidId;

	/**
	 * 将dp单位转换为像素单位。 (DisplayMetrics类中属性densityDpi)
	 * 
	 * @param dp
	 * @return
	 */
	public static int dpToPx(Context context, int dp) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// densityDpi / 160 gives the scale, and adding 0.5 before truncating rounds to the nearest
		// pixel: at 480 dpi, 10 dp gives 3.0 * 10 + 0.5 = 30.5, so 30.
		float density = metrics.densityDpi / 160.0f;
		return (int) (0.5 + density * dp);
	}

	/**
	 * Must run before deviceId or androidId are read; until then both stay null.
	 */
	public static void initDeviceInfo(Context context) {
		deviceId = getDeviceId2(context);
		androidId = Settings.System.getString(
				context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	/**
	 * Needs a Context that can supply the telephony service; a refused read returns null instead
	 * of throwing.
	 */
	public static String getDeviceId2(Context context) {
		try {
			return ((TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			// Android 10 and later keep the IMEI from ordinary apps: the id stays null.
			return null;
		}
	}

}
