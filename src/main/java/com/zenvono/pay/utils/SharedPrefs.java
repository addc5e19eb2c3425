/*
 * Writes and reads long and boolean values in the app-private preferences file named "config".
 * Each call fetches the file by name, and writes use commit, which blocks until the value is
 * stored.
 */
package com.zenvono.pay.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
	public static void putLongPref(Context context, String key, long number) {
		SharedPreferences sp = context.getSharedPreferences("config",
				Context.MODE_PRIVATE);
		sp.edit().putLong(key, number).commit();
	}

	// 获取指定名字的preferences，并且范围是这个应用
	public static SharedPreferences putBooleanPref(Context context,
			String key, boolean jugement) {
		SharedPreferences sp = context.getSharedPreferences("config",
				Context.MODE_PRIVATE);
		sp.edit().putBoolean(key, jugement).commit();
		return sp;
	}

	/**
	 * Returns defaultNum when the key is missing; a key stored with another type makes getLong
	 * throw.
	 */
	public static long getLongPref(Context context, String key, long defaultNum) {
		SharedPreferences sp = context.getSharedPreferences("config",
				Context.MODE_PRIVATE);
		return sp.getLong(key, defaultNum);
	}

	public static Boolean getBooleanPref(Context context, String key,
			boolean defaultJudgement) {
		SharedPreferences sharedPre = context.getSharedPreferences("config",
				Context.MODE_PRIVATE);
		return sharedPre.getBoolean(key, defaultJudgement);
	}

}
