package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

import dalvik.system.DexClassLoader;

/**
 * The loaded plug-in packages, by package name. The plug-ins of this app are built into its own
 * apk, so every package resolves to the app itself: its classes (a loader over the app's), its
 * resources, assets and theme.
 */
public class PluginManager {
    private static PluginManager instance;

    private final Context context;
    private final Map<String, PluginPackage> packages = new HashMap<String, PluginPackage>();

    private PluginManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PluginManager getInstance(Context context) {
        if (instance == null) {
            instance = new PluginManager(context);
        }
        return instance;
    }

    public synchronized PluginPackage getPluginPackage(String packageName) {
        PluginPackage plugin = packages.get(packageName);
        if (plugin == null) {
            plugin = new PluginPackage();
            plugin.packageName = packageName;
            plugin.apkPath = context.getPackageCodePath();
            // No dex of its own: every class comes from the app's loader.
            plugin.classLoader = new DexClassLoader("", context.getCacheDir().getAbsolutePath(), null,
                    context.getClassLoader());
            plugin.resources = context.getResources();
            plugin.assetManager = context.getAssets();
            plugin.theme = context.getTheme();
            try {
                plugin.packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                plugin.packageInfo = new PackageInfo();
            }
            packages.put(packageName, plugin);
        }
        return plugin;
    }
}
