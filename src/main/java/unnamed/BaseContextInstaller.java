package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * Installs the app's secondary dex files into the class loader when the base context is attached
 * (what multidex support does on old VMs). ART (API 21 and up) loads every dex of the apk itself,
 * so there it does nothing; the app ships a single dex, so nothing is left to add on older VMs
 * either, which is logged.
 */
public final class BaseContextInstaller {
    private static final String TAG = "BaseContextInstaller";

    private BaseContextInstaller() {
    }

    public static void install(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Logger2.info(TAG, "no secondary dex to install for %s", context.getPackageName());
    }
}
