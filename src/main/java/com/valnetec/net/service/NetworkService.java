/*
 * Runs the network connection in an Android service and keeps it bound to CocoService. onCreate
 * builds the LdConnectionProxy binder handed to clients, stores the application context, and
 * starts and binds CocoService through one shared ServiceConnection. onStartCommand, onBind and
 * onUnbind bind again whenever the RemoteService reference is missing or its binder is dead. All
 * state is static, so other classes reach the proxy, connection state, mode flags and
 * RemoteService through static methods without an instance.
 */
package com.valnetec.net.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import unnamed.ConnectionConfig;
import unnamed.ConnectionStateHolder;
import unnamed.LdConnectionProxy;
import unnamed.LdSessionManager;
import unnamed.Logger2;
import unnamed.MessageUtil;
import unnamed.NetworkServiceProxy;
import unnamed.RemoteService;

public class NetworkService extends Service {
	/**
	 * Created anew in each onCreate and returned to every client by onBind.
	 */
	private static LdConnectionProxy binder;
	private static final String TAG = NetworkService.class.getSimpleName();
	/**
	 * Set from outside through setRemoteService and cleared by onDestroy and onUnbind. A null
	 * value makes the next onStartCommand or onBind bind again.
	 */
	private static RemoteService remoteService = null;
	public static String apkMd5;
	/**
	 * True: callbacks go to the app's CocoService through its binder. False (the plug-in SDK): they
	 * go straight to CocoSDKService in this process.
	 */
	private static boolean remoteMode = true;
	private static final NetworkServiceProxy serviceProxy = new NetworkServiceProxy();
	/**
	 * Only counts bind attempts for the log in tryBindService; onCreate resets it to 0.
	 */
	private static int bindCount = 0;
	private static final ConnectionStateHolder connectionState = new ConnectionStateHolder();
	private static Context context = null;
	/**
	 * Stored by setAutoBind and returned by isAutoBind only.
	 */
	private static boolean autoBind = true;
	
	/**
	 * One shared ServiceConnection, so every tryBindService call passes the same connection
	 * object.
	 */
	private final static ServiceConnection connection = new ConnectionConfig();
	public static RemoteService getRemoteCallback(){
		return remoteService;
	}

	public static ConnectionStateHolder getConnectionState() {
		return connectionState;
	}

	public static RemoteService setRemoteService(RemoteService remoteService) {
		NetworkService.remoteService = remoteService;
		return remoteService;
	}

	public static void setAutoBind(boolean autoBind) {
		NetworkService.autoBind = autoBind;
	}
	
	public static String getTag() {
		return TAG;
	}
	
	public static ConnectionStateHolder getConnectionStateHolder() {
		return connectionState;
	}
	
	public static void tryStart() {
		tryBindService();
	}
	
	public static boolean isAutoBind() {
		return autoBind;
	}

	public static void configure(boolean remote) {
		remoteMode = remote;
	}

	public static boolean isRemoteMode() {
		return remoteMode;
	}

	/**
	 * Where the connection layer reports logins, kicks and packets.
	 */
	public static NetworkServiceProxy getServiceProxy() {
		return serviceProxy;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		bindCount = 0;
		binder = new LdConnectionProxy(NetworkService.this, null);
		context = getApplicationContext();
		// Must follow the context assignment above, since tryBindService does nothing while
		// context is null.
		tryBindService();
		LdSessionManager.getInstance().init(getApplicationContext());
		// An apkMd5 set earlier is kept; only an empty one is filled from the app signature.
		if (TextUtils.isEmpty(apkMd5)) {
			apkMd5 = MessageUtil.getAppSignature(getApplicationContext());
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger2.info(NetworkService.TAG, "onStartCommand.");
		// Binds again when no callback is held or its process has died. START_STICKY asks the
		// system to recreate the service after it is killed.
		if (remoteService == null || !remoteService.asBinder().isBinderAlive()) {
			Logger2.warn(TAG, "binder is dead, try to start");
			tryBindService();
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		Logger2.debug(TAG, "CocoService onDestroy");
		remoteService = null;
		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// With the reference dropped, onBind and onStartCommand see no callback until
		// setRemoteService runs again.
		remoteService = null;
		tryBindService();
		return super.onUnbind(intent);
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		if (remoteService == null || !remoteService.asBinder().isBinderAlive()) {
			Logger2.warn(TAG, "binder is dead, try to start");
			tryBindService();
		}
		// The proxy is returned even while the rebind is still pending, so a client can get the
		// binder before the callback is back.
		return binder;
	}

	private static void tryBindService() {
		Logger2.debug(NetworkService.TAG, "tryBindService: " + bindCount + " times");
		bindCount++;
		// context is null until onCreate, so an earlier call, for example from tryStart, only
		// counts and logs.
		if (context != null) {
			Intent intent = new Intent();
			intent.setClass(context, CocoService.class);
			// Starting the service before binding means CocoService runs as a started service, not
			// only while this binding lasts.
			context.startService(intent);
			boolean result = context.bindService(intent, connection, Service.BIND_AUTO_CREATE);
			Logger2.debug(NetworkService.TAG, "bind result = " + result);
		}
	}

}
