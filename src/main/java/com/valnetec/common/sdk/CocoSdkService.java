/*
 * Plugin service that exposes a binder to clients and tracks login status. onCreate registers a
 * login-status listener with the event manager before calling the parent, and onDestroy
 * unregisters that same listener instance, because unregistering needs the identical object. The
 * binder exists from construction; onUnbind drops it, and the next onBind creates a fresh one.
 */
package com.valnetec.common.sdk;

import android.content.Intent;
import android.os.IBinder;

import com.valnetec.base.dynamicload.DLBasePluginService;

import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.Logger;
import unnamed.SdkLoginStatusListener;
import unnamed.SdkServiceBinder;

public class CocoSdkService extends DLBasePluginService {
    /**
     * Kept in a field so that onDestroy can pass the very instance that onCreate registered.
     */
    private EventListener loginListener = new SdkLoginStatusListener(this);
    private SdkServiceBinder binder = new SdkServiceBinder(this, null);

    @Override
    public void onCreate() {
        // Registration happens before super.onCreate(), so the listener is already in place while
        // the parent sets the service up.
        Logger.log("CocoSdkService", "CocoSdkService onCreate");
        EventManager.getInstance().register(
                "com.valnetec.core.manager.event.AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED", loginListener);

        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only after an unbind is the binder null; a new one is then built with the same arguments
        // as the initial one.
        if (binder == null) {
            binder = new SdkServiceBinder(this, null);
        }
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Once unbound, the binder is dropped and a later onBind creates a new one.
        binder = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        EventManager.getInstance().unregister(
                "com.valnetec.core.manager.event.AccountEvent.TYPE_ON_LOGIN_STATUS_CHANGED", loginListener);
        super.onDestroy();
    }

}
