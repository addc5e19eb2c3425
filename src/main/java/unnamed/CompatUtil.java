package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

/**
 * @Description: provide the necessary functions to support the API at different
 *               times
 */

public class CompatUtil {

	/**
	 * check sdk version
	 * 
	 * @param sdk
	 * @return true means the sdk version is greater or equals to sdk
	 */

	public static boolean isSdkAtLeast(int sdk) {
		return Build.VERSION.SDK_INT >= sdk;
	}

	// android.content.Context.getColor() was added in API level 23
	@SuppressWarnings("deprecation")
	public static int getColor(Context context, int id) {
		// Chooses the newer context API on M and later, and the Resources path before that.
		if (isSdkAtLeast(Build.VERSION_CODES.M)) {
			return context.getColor(id);
		} else {
			return context.getResources().getColor(id);
		}
	}

	@SuppressWarnings("deprecation")
	public static Drawable getDrawable(Context context, int resid) {
		if (isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
			return context.getDrawable(resid);
		} else {
			return context.getResources().getDrawable(resid);
		}
	}

	/** Same as getColor; half the callers use this name. */
	public static int getColor2(Context context, int id) {
		return getColor(context, id);
	}

	/** Same as getDrawable; half the callers use this name. */
	public static Drawable getDrawable3(Context context, int resid) {
		return getDrawable(context, resid);
	}
}
