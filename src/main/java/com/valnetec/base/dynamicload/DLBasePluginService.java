package com.valnetec.base.dynamicload;

import android.app.Service;

import unnamed.PluginPackage;
import unnamed.ServiceHooks;

/**
 * Base of the plug-in services. Run by a {@link DLProxyService}, it has the proxy as its base
 * context, so context calls (startActivity, resources, services) go to the proxy.
 */
public abstract class DLBasePluginService extends Service implements ServiceHooks {

    /**
     * The service Android runs: the proxy.
     */
    protected Service that;

    protected PluginPackage pluginPackage;

    @Override
    public void init(Service proxyService, PluginPackage plugin) {
        that = proxyService;
        pluginPackage = plugin;
        attachBaseContext(proxyService);
    }
}
