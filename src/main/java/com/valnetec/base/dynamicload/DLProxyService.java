package com.valnetec.base.dynamicload;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import unnamed.PluginAttachCallback;
import unnamed.PluginManager;
import unnamed.ServiceHooks;
import unnamed.ServiceProxy;

/**
 * Host of a plug-in service. Started or bound with "extra.package" and "extra.class", it creates
 * the plug-in service on the first start or bind (ServiceProxy) and forwards its callbacks to it.
 */
public class DLProxyService extends Service implements PluginAttachCallback {

    private final ServiceProxy serviceProxy = new ServiceProxy(this);

    private ServiceHooks pluginService;

    @Override
    public void attachPlugin(ServiceHooks pluginInstance, PluginManager pluginManager) {
        this.pluginService = pluginInstance;
    }

    public String getPluginPackageName() {
        return serviceProxy.getPackageName();
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (pluginService == null) {
            serviceProxy.init(intent);
        }
        return pluginService != null ? pluginService.onBind(intent) : null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (pluginService == null && intent != null) {
            serviceProxy.init(intent);
        }
        super.onStartCommand(intent, flags, startId);
        return pluginService != null ? pluginService.onStartCommand(intent, flags, startId) : START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        super.onUnbind(intent);
        return pluginService != null && pluginService.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        if (pluginService != null) {
            pluginService.onRebind(intent);
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        if (pluginService != null) {
            pluginService.onTaskRemoved(rootIntent);
        }
    }

    @Override
    public void onDestroy() {
        if (pluginService != null) {
            pluginService.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (pluginService != null) {
            pluginService.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (pluginService != null) {
            pluginService.onTrimMemory(level);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (pluginService != null) {
            pluginService.onConfigurationChanged(newConfig);
        }
    }
}
