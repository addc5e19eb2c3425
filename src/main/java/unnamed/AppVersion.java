/*
 * Singleton holder with a static helper that reads the app's version name from the package
 * manager.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class AppVersion {
    private static AppVersion INSTANCE = new AppVersion();

    private AppVersion() {
    }

    public static AppVersion getInstance() {
        return INSTANCE;
    }

    public static String getVersionName(Context context) {
        // Returned as is when the package lookup throws; a lookup that succeeds returns its
        // versionName unchanged.
        String versionName = "0.0.0";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 16);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
        }
        return versionName;
    }
}
