/*
 * Bridges a host Service to a service class inside a plug-in package. init reads the package and
 * class names from the intent, looks the package up in PluginManager and caches its assets,
 * resources and theme, then builds the plug-in through its no-argument constructor, hands it to
 * the host through PluginAttachCallback, initialises it and calls onCreate. The getters expose
 * those cached values, so they return null until init has set them.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Constructor;

public class ServiceProxy {

    private Service service;

    private PluginManager pluginManager;

    private PluginPackage pluginPackage;

    private ServiceHooks pluginInstance;

    private String packageName;

    private AssetManager assetManager;

    private Resources.Theme theme;

    private Resources  resources;

    public ServiceProxy(Service service) {
        this.service = service;
    }


    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void init(Intent data) {
        data.setExtrasClassLoader(ClassLoaderHolder.classLoader);
        // 取出代理 service 启动时的参数
        packageName = data.getStringExtra("extra.package");
        String className = data.getStringExtra("extra.class");

        Log.i("DLServiceProxyImpl", "init() ,clazz=" + className + " packageName=" + packageName);
        // 取出 PluginManager 对象
        pluginManager = PluginManager.getInstance(service);
        Log.i("DLServiceProxyImpl", "init(),mPluginManager is null ? " + (pluginManager == null));
        // 获得插件包的信息
        pluginPackage = pluginManager.getPluginPackage(packageName);
        Log.i("DLServiceProxyImpl", "init(),mPluginPackage is null ? " + (pluginPackage == null));
        assetManager = pluginPackage.assetManager;
        Log.i("DLServiceProxyImpl", "init(),mAssetManager is null ? " + (assetManager == null));
        resources = pluginPackage.resources;

        // 取得对应的 Theme
        theme = pluginPackage.theme;

        try {
            // 创建插件对象
            Class<?> pluginClass = pluginPackage.classLoader.loadClass(className);
            // The plug-in class needs a public no-argument constructor, and the instance must
            // implement ServiceHooks or the cast fails.
            Constructor<?> constructor = pluginClass.getConstructor(new Class[]{});

            Object instance = constructor.newInstance(new Object[]{});

            pluginInstance = (ServiceHooks) instance;

            // 绑定代理 service 和插件 Service 对象
            ((PluginAttachCallback) service).attachPlugin(pluginInstance, pluginManager);
            Log.d("DLServiceProxyImpl", "instance = " + instance);

            pluginInstance.init(service, pluginPackage);


            Bundle bundle = new Bundle();
            bundle.putInt("extra.from", 1);

            pluginInstance.onCreate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks for null because init may not have run or may have stopped before the package was
     * found.
     */
    public ClassLoader getClassLoader() {
        return pluginPackage != null ? pluginPackage.classLoader : null;
    }

    public AssetManager getAssetManager() {
        return assetManager;
    }

    public Resources getResources() {
        return resources;
    }

    public Resources.Theme getTheme() {
        return theme;
    }

    public String getPackageName() {
        return packageName;
    }

}
