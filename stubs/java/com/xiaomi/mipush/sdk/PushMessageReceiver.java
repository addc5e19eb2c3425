package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.PushCommandMessage;
import unnamed.PushMessage;

/**
 * Stand-in for the Xiaomi push SDK's receiver base. The push service is not available here, so no
 * broadcast is ever turned into a message: the callbacks are only called by subclasses' own code.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onReceivePassThroughMessage(Context context, PushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, PushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, PushMessage message) {
    }

    public void onCommandResult(Context context, PushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, PushCommandMessage message) {
    }
}
