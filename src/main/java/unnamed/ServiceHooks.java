/*
 * Declares the callbacks a host Service forwards to a plugin. init hands over the Service and its
 * PluginPackage, and the other methods have the signatures of the Service lifecycle, binding,
 * memory and configuration methods.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

/**
 * Service事件接口
 */
public interface ServiceHooks {
    /**
     * 初始化Service
     */
    void init(Service service, PluginPackage plugin);

    void onCreate();

    int onStartCommand(Intent intent, int flags, int startId);

    IBinder onBind(Intent intent);

    boolean onUnbind(Intent intent);

    void onRebind(Intent intent);

    void onTaskRemoved(Intent rootIntent);

    void onDestroy();

    void onLowMemory();

    void onTrimMemory(int level);

    void onConfigurationChanged(Configuration newConfig);
}
