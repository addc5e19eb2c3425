package unnamed;

import android.content.Context;

import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;

/**
 * 平台表示符工具类.
 */
public class PlatformUtils {

	public static final int YXY_ID = Platform.YXY.getId();
	public static final int HUAHUO_ID = Platform.HUAHUO.getId();
    public static final int SDK_ID = Platform.SDK.getId();

    /**
     * Computed once from the application context and never reset, so the result is fixed for the
     * process lifetime.
     */
    private static Boolean sdkCache = null;

    public static int getPlatformIdByPackage(String packageName) {
        return Platform.fromPackage(packageName).getId();
    }

    /**
     * 获取当前平台号.
     * 
     * @return 当前平台号.
     */
	public static int getPlatformId() {

        // Throws NullPointerException when the application context is not yet available.
        return getPlatformIdByContext(CocoCoreApplication.getContext());
	}

    public static int getPlatformIdByContext(Context context) {
        if(context == null) {
            throw new NullPointerException("PlatformUtils,getPlatformId context == null !");
        }

        return getPlatformIdByPackage(context.getPackageName());
    }

    public static String getPlatformName() {
        return getPlatformNameByContext(CocoCoreApplication.getContext());
    }

    public static String getPlatformNameByPackage(String packageName) {
        return Platform.fromPackage(packageName).getShortName();
    }

    public static String getPlatformNameByContext(Context context) {
        if(context == null) {
            throw new NullPointerException("PlatformUtils,getPlatformName context == null !");
        }

        return getPlatformNameByPackage(context.getPackageName());
    }

    /**
     * 检查是否当前平台在给定的平台范围内.
     * 
     * @param platformIds
     *            平台范围，以id表达.
     * @return 如果当前平台在给定的平台范围内，返回true.
     */
	public static boolean isCurrentPlatformIn(ArrayList<Integer> platformIds) {

		// A null or empty list returns false without resolving the current platform.
		if (platformIds == null || platformIds.isEmpty()) {
			return false;
		}

		final int curPlatformId = getPlatformId();
		for (Integer platformId : platformIds) {
			// Null entries are skipped; the comparison unboxes the Integer.
			if (platformId != null && curPlatformId == platformId) {
				return true;
			}
		}

		return false;
	}

    /**
     * 获取context的packageName
     *
     * @param context
     * @return
     */
    private static String getContextPackageName(Context context) {
        // Never returns null, so the package-name checks below don't throw for a null context.
        return context == null ? "" : (context.getPackageName() == null ? "" : context.getPackageName());
    }

    /**
     * 判断 是否 是yxy.
     * @return
     */
    public static boolean isYxyPlatform() {
        return isYxyPlatform(CocoCoreApplication.getContext());
    }

    /**
     * 判断包名 是否 是yxy.
     * @param context 上下文
     * @return
     */
    public static boolean isYxyPlatform(Context context) {
        return isYxyPlatform(getContextPackageName(context));
    }

    /**
     * 判断包名 是否 是yxy.
     * @param packageName 包名
     * @return
     */
    public static boolean isYxyPlatform(String packageName) {
        // Throws NullPointerException for a null argument, as do the other String overloads below.
        return packageName.startsWith(Platform.YXY.getPackageName());
    }

    /**
     * 判断 是否 是花火.
     * @return
     */
	public static boolean isHuahuoPlatform() {
        return isHuahuoPlatform(CocoCoreApplication.getContext());
    }

    /**
     * 判断包名 是否 是花火.
     *
     * @param context 上下文
     * @return
     */
    public static boolean isHuahuoPlatform(Context context) {
        return isHuahuoPlatform(getContextPackageName(context));
    }

    /**
     * 判断包名 是否 是花火.
     *
     * @param pkgName 包名
     * @return
     */
    public static boolean isHuahuoPlatform(String pkgName) {
        return  pkgName.startsWith(Platform.HUAHUO.getPackageName());
    }

    /**
     * 判断 是否 是女神约.
     * @return
     */
    public static boolean isNvshenyuePlatform() {
        return isNvshenyuePlatform(CocoCoreApplication.getContext());
    }

    /**
     * 判断包名 是否 是女神约.
     *
     * @param context 上下文
     * @return
     */
    public static boolean isNvshenyuePlatform(Context context) {
        return isNvshenyuePlatform(getContextPackageName(context));
    }

    /**
     * 判断包名 是否 是女神约.
     *
     * @param pkgName 包名
     * @return
     */
    public static boolean isNvshenyuePlatform(String pkgName) {
        return  pkgName.startsWith(Platform.NVSHENYUE.getPackageName());
    }

    public static boolean isHuahuoWolfPlatform() {
        return isHuahuoWolfPlatform(CocoCoreApplication.getContext());
    }

    /**
     * 判断包名 是否 是花火狼人杀.
     *
     * @param context 上下文
     * @return
     */
    public static boolean isHuahuoWolfPlatform(Context context) {
        return isHuahuoWolfPlatform(getContextPackageName(context));
    }

    /**
     * 判断包名 是否 是花火狼人杀.
     *
     * @param packageName 包名
     * @return
     */
    public static boolean isHuahuoWolfPlatform(String packageName) {
        return packageName.startsWith(Platform.HUAHUOWOLF.getPackageName());
    }

    public static boolean isPlaytogetherPlatform() {
        return isPlaytogetherPlatform((CocoCoreApplication.getContext()));
    }

    /**
     * 判断包名 是否 是一起玩.
     *
     * @param context 上下文
     * @return
     */
    public static boolean isPlaytogetherPlatform(Context context) {
        return isPlaytogetherPlatform(getContextPackageName(context));
    }

    /**
     * 判断包名 是否 是一起玩.
     *
     * @param packageName 包名
     * @return
     */
    public static boolean isPlaytogetherPlatform(String packageName) {
        return packageName.startsWith(Platform.PLAYTOGETHER.getPackageName());
    }

    public static boolean isPaiPaiPlatform() {
        return isPaiPaiPlatform(CocoCoreApplication.getContext());
    }

    /**
     * 判断包名 是否 是拍拍狼人杀
     *
     * @param context 上下文
     * @return
     */
    public static boolean isPaiPaiPlatform(Context context) {
        return isPaiPaiPlatform(getContextPackageName(context));
    }

    /**
     * 判断包名 是否 是拍拍狼人杀
     *
     * @param packageName 包名
     * @return
     */
    public static boolean isPaiPaiPlatform(String packageName) {
        return packageName.startsWith(Platform.PAI_PAI.getPackageName());
    }

    /**
     * 判断 是否 是SDK平台.
     * @return
     */
    public static boolean isSdkPlatform() {
        // Not synchronized, so concurrent first calls may each compute the value; they produce the
        // same result.
        if(sdkCache == null) {
            sdkCache = isSdkPlatform(CocoCoreApplication.getContext());
        }
        return sdkCache;
    }

    /**
     * 判断包名 是否 是SDK平台.
     * @param context 上下文
     * @return
     */
    public static boolean isSdkPlatform(Context context) {
        return isSdkPlatform(getContextPackageName(context));
    }

    /**
     * 判断包名 是否 是SDK平台.
     * @param packageName 包名
     * @return
     */
    public static boolean isSdkPlatform(String packageName) {
        return Platform.fromPackage(packageName) == Platform.SDK;
    }

    /** The huahuo wolf app. */
    public static boolean isWolfApp() {
        return isHuahuoWolfPlatform();
    }

    /** The paipai wolf app (the lighter wolf build). */
    public static boolean isWolfLiteApp() {
        return isPaiPaiPlatform();
    }

    /** No third wolf build is listed in Platform. */
    public static boolean isWolfProApp() {
        return false;
    }

    public static boolean isHuahuoApp() {
        return isHuahuoPlatform();
    }

    /** No lighter huahuo build is listed in Platform. */
    public static boolean isHuahuoLiteApp() {
        return false;
    }

    /** Running as the plug-in SDK inside a game (no invites, no hidden rooms, no app settings). */
    public static boolean isRestrictedPlatform() {
        return isSdkPlatform();
    }

    /** Rooms can be hidden from the lists everywhere but in the plug-in SDK. */
    public static boolean isHideRoomSupported() {
        return !isSdkPlatform();
    }

    /** Same as isSdkPlatform. */
    public static boolean isEmbeddedPlatform() {
        return isSdkPlatform();
    }
}
