/*
 * Wraps package-manager and intent calls for the running app: version name and code, installed
 * packages, application info with meta-data, launching another app, opening the system installer
 * for an APK file, opening an app's details screen in system settings, and finding the
 * distribution channel. getChannel tries three sources in turn (a saved preference, the APK
 * comment read by ApkChannelReader, then a manifest meta-data entry) and returns the first
 * non-empty one, or an empty string. Several methods take their context from the application
 * singleton rather than a parameter, so it must be initialised first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.valnetec.core.CocoCoreApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @description App相关，比如获取版本号
 */
public class AppUtils {
    protected static final String TAG = AppUtils.class.getSimpleName();
	/**
	 * Manifest meta-data key read by getChannel as its last fallback; it is a public mutable
	 * field, so a change affects later lookups.
	 */
	public static String umengChannelKey = "UMENG_CHANNEL";
    /**
     * 获取app的版本名称
     * 
     * @param context
     * @return
     */
	public static String getVersionName(Context context) {
		// Placeholder returned when the package lookup fails.
		String versionName = "未知版本号";

		try {
			Logger2.debug(TAG, "当前App的包名:" + context.getPackageName());
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionName;
	}

    /**
     * 获取app的版本号
     *
     * @param context
     * @return
     */
	public static int getVersionCode(Context context) {
		// -1 marks a failed lookup.
		int versionCode = -1;

		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionCode;
	}

	/**
	 * Returns an empty list rather than null when the package manager throws.
	 */
	public static List<PackageInfo> getInstalledPackages() {
		List<PackageInfo> packages = new ArrayList<PackageInfo>();

		Context appContext = CocoCoreApplication.getInstance().getApplicationContext();
		PackageManager pm = appContext.getPackageManager();

		try {
			packages = pm.getInstalledPackages(0);
		} catch (Exception e) {
			Logger2.error(TAG, "getAllApps Exception", e);
		}

		return packages;
	}
	
	public static ApplicationInfo getApplicationInfo2(Context context, String pkg) {
		// A null or empty name returns null without a lookup, as does a package that is not
		// installed.
		if (pkg == null || "".equals(pkg)) {
			return null;
		}
		ApplicationInfo appinfo = null;
        try {
        	PackageManager packageManager = context.getPackageManager();
			appinfo = packageManager.getApplicationInfo(pkg, PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			// 未安装，返回null
		}
		return appinfo;
	}

    /**
     * 启动app
     *
     * @param context 上下文
     * @param packageName app主包名
     */
    public static void launchApp(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);

            if (intent != null) {
                // NEW_TASK lets a non-activity context start the launch intent; a package with no
                // launcher activity is skipped without any log.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent);
            }
        }
    }

	public static void installApkForResult(Activity activity, String apkPath, int requestCode) {

		if (TextUtils.isEmpty(apkPath)) {
			Logger2.debug(TAG, "apk文件路径为空");
			return;
		}

		File apkFile = new File(apkPath);
		// A path that does not exist on disk is ignored without a log.
		if (apkPath != null && apkFile.exists()) {
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(apkFile),
					"application/vnd.android.package-archive");

			// Starting only when some activity resolves the intent avoids an
			// ActivityNotFoundException.
			if (intent.resolveActivity(activity.getPackageManager()) != null) {
				activity.startActivityForResult(intent, requestCode);
			} else {
				Logger2.warn(TAG, "找不到可打开的activity");
			}
		}
	}

    /**
     * Same as installApkForResult, but starts from any context and has no result callback.
     */
    public static void installApk(Context context, String apkPath) {

        if (TextUtils.isEmpty(apkPath)) {
            Logger2.debug(TAG, "apk文件路径为空");
            return;
        }

        File apkFile = new File(apkPath);
        if (apkPath != null && apkFile.exists()) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive");

            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                Logger2.warn(TAG, "找不到可打开的activity");
            }
        }
    }

    /**
     * 跳转到本应用的设置界面
     */
    public static void openAppSettings() {
        // Opens the details screen for this app's own package, using the application singleton's
        // context.
        Context context = CocoCoreApplication.getContext();
        openAppDetailSettings(context, context.getPackageName());
    }

    /**
     * 跳转到指定应用的设置界面
     *
     * @param context 上下文
     * @param packageName 指定的应用包名
     */
    public static void openAppDetailSettings(Context context, String packageName) {
        Intent intent= new Intent();

        final int apiLevel = Build.VERSION.SDK_INT;
        // 2.3（ApiLevel 9）以上，使用SDK提供的接口
        if(apiLevel >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

            // The data URI has the form package:<name>, which the details settings screen reads.
            Uri packageUri = Uri.fromParts("package", packageName, null);
            intent.setData(packageUri);
        } else {// 2.3以下，使用非公开的接口（查看InstalledAppDetails源码）
            // 2.2和2.1中，InstalledAppDetails使用的APP_PKG_NAME不同。
            final String appPkgName = (apiLevel == Build.VERSION_CODES.FROYO ? "pkg" : "com.android.settings.ApplicationPkgName");
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");

            intent.putExtra(appPkgName, packageName);
        }

        // NEW_TASK is set on both branches because the context may not be an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

	public static String getChannel() {
        // A saved preference wins; otherwise the channel comes from the APK comment, and failing
        // that from the manifest meta-data.
        String channel = PreferenceStore.getInstance(CocoCoreApplication.getInstance()).getString("COCO_CHANNEL_VALUE", "");
        if (!TextUtils.isEmpty(channel)) {
            Logger2.debug(TAG, "preference xml中保存的渠道号:" + channel);
        } else {
            channel = ApkChannelReader.getChannelId(CocoCoreApplication.getContext());
            if (TextUtils.isEmpty(channel)) {
                try {
                    ApplicationInfo appInfo = CocoCoreApplication
                            .getContext()
                            .getPackageManager()
                            .getApplicationInfo(
                                    CocoCoreApplication.getInstance().getPackageName(),
                                    PackageManager.GET_META_DATA);
                    // metaData is null when the manifest declares none; the resulting exception
                    // falls into the catch and ends with an empty channel.
                    channel = appInfo.metaData.getString(umengChannelKey);
                    Logger2.debug(TAG, "manifest中保存的渠道号:" + channel);
                } catch (Exception e) {
                    String msg = e.getMessage();
                    Logger2.warn(TAG, "获取包管理抛出异常，原因:" + msg);
                    channel = "";
                }
            } else {
                Logger2.debug(TAG, "return的渠道号:" + channel);
            }
        }
		return channel;
	}
}
