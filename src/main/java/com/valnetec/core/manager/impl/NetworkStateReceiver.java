/*
 * Reacts to connectivity broadcasts on behalf of DownLoadGameAppManager. On a connected Wi-Fi
 * network it resumes queued downloads through invokeAll. On another connected network with tasks
 * waiting it posts NETWORK_CHANGE_NOTIFY instead, and on loss of connection it only logs.
 */
package com.valnetec.core.manager.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valnetec.core.CocoCoreApplication;

import unnamed.EventManager;
import unnamed.Logger2;
import unnamed.NetworkConfig;
import unnamed.NetworkState;

public class NetworkStateReceiver extends BroadcastReceiver {
	final DownLoadGameAppManager manager;

	public NetworkStateReceiver(DownLoadGameAppManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
			// Whether a network is connected comes from the broadcast's ConnectivityManager, but
			// Wi-Fi versus other types comes from NetworkConfig, using the context held by
			// CocoCoreApplication.
			NetworkState state = NetworkConfig.getNetworkState(CocoCoreApplication.getContext().getApplicationContext());
			if (activeNetInfo != null && activeNetInfo.isConnected()) {
				if (state == NetworkState.WIFI) {
					Logger2.debug("DownLoadGameAppManager", "network wifi");
					manager.invokeAll();
				} else if (manager.pendingTasks.size() > 0) {
					EventManager.getInstance().post("com.valnetec.core.manager.event.NETWORK_CHANGE_NOTIFY", "");
				}
			} else {
				Logger2.debug("DownLoadGameAppManager", "network disappears");
			}
		}
	}
}
