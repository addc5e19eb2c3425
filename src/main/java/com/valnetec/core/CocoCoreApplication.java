/*
 * Keeps the running Application in a static field, set in onCreate, along with its package name,
 * so code with no Context of its own can reach one through static getters. getAppContext and its
 * three aliases call getApplicationContext on the stored object, so they throw before onCreate or
 * setContext has run. getContext and getCurrentContext return the stored object as it is.
 */
package com.valnetec.core;

import android.app.Application;
import android.content.Context;

public class CocoCoreApplication extends Application {
	private static Context context;
	private static String packageName = null;
	
	public static Context getAppContext() {
		return context.getApplicationContext();
	}
	
	public static Context getContext() {
		return context;
	}

	/**
	 * The application context under the other names callers use.
	 */
	public static Context getInstance() {
		return getAppContext();
	}

	public static Context getApplication() {
		return getAppContext();
	}

	public static Context getAppInstance() {
		return getAppContext();
	}

	public static Context getCurrentContext() {
		return context;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		setPackageName(context.getPackageName());
	}

	/**
	 * Replaces the object every static getter reads from. getAppContext still calls
	 * getApplicationContext on whatever is passed here.
	 */
	public static void setContext(Context context) {
		CocoCoreApplication.context = context;
	}

	public static void setPackageName(String packageName) {
		CocoCoreApplication.packageName = packageName;
	}
	
	public static String getCachedPackageName() {
		return packageName;
	}

}
