/*
 * Reads display metrics, configuration and device identity from a static context stored by init,
 * and falls back to the system resources before init. The dp conversions, screen size and tablet
 * check all go through that context, so once init has run their results follow the app's own
 * resources.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * Screen density and size, and the device's identity. init(context) is called by the application;
 * before it the system's display metrics are used.
 */
public class DensityUtil {
    private static Context appContext;

    protected DensityUtil() {
    }

    public static void init(Context context) {
        // Stores the application context instead of the caller's, so the static field does not
        // keep an activity alive. If that is null, the given context is kept.
        appContext = context != null ? context.getApplicationContext() : null;
        if (appContext == null) {
            appContext = context;
        }
    }

    private static DisplayMetrics metrics() {
        // System metrics are not configured for the app, so they may differ from the app's own.
        return appContext != null ? appContext.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    /** Density-independent pixels to pixels, rounded. */
    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest integer: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * metrics().density + 0.5f);
    }

    /**
     * This method and the next three all delegate to dpToPx.
     */
    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int dipToPx(float dp) {
        return dpToPx(dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    /** Pixels to density-independent pixels. */
    public static float toDp(float px) {
        // Does not round: 28 px at density 2.75 gives about 10.18 dp.
        return px / metrics().density;
    }

    public static float getScreenScale() {
        return metrics().density;
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int getWidthPixels() {
        return getScreenWidth();
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // The identifier is 0 when the system has no such dimen, and 24 dp is used then.
        return id > 0 ? resources.getDimensionPixelSize(id) : dpToPx(24f);
    }

    /** A large or extra-large screen. */
    public static boolean isTablet() {
        Configuration configuration = appContext != null ? appContext.getResources().getConfiguration()
                : Resources.getSystem().getConfiguration();
        // Size classes are ordered, so LARGE and XLARGE pass while SMALL, NORMAL and an undefined
        // size do not.
        return (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Tablets keep an opaque status bar. */
    public static boolean isTranslucentUnsupported() {
        return isTablet();
    }

    public static boolean isApiAtLeast(int level) {
        return Build.VERSION.SDK_INT >= level;
    }

    public static boolean isSdkAtLeast(int level) {
        return isApiAtLeast(level);
    }

    /** The device's Android id; "" before init. */
    public static String getDeviceId() {
        String id = appContext != null ? Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID) : null;
        // Settings can return null; callers then get an empty string.
        return id != null ? id : "";
    }

    public static String getClientId() {
        return getDeviceId();
    }

    /** Maker, model and Android version, e.g. "Google Pixel 5, Android 14 (34)". */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";
    }
}
