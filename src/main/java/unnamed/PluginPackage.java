/*
 * Holder for one loaded plug-in APK: its class loader, resources, assets, theme, package info,
 * file path and package name.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;

import dalvik.system.DexClassLoader;

public class PluginPackage {

    public DexClassLoader classLoader;

    public Resources resources;

    public AssetManager assetManager;

    public Resources.Theme theme;

    public PackageInfo packageInfo;
    public String apkPath;

    public String packageName;
}
