/*
 * Maps fruit-machine icon names to drawable resource ids and turns an id into a Drawable. A caller
 * gets an id with getIconId and passes it to getIconDrawable; an unknown name gives 0, which in
 * turn gives null.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.valnetec.common.R;

import java.util.HashMap;

public class DrawableUtils {
	/**
	 * Filled only by the static block below, and read-only afterwards; the names ending in 2 map
	 * to the x2 icon variants.
	 */
	private static HashMap<String, Integer> iconByName = new HashMap();

	static {
		iconByName.put("桃子", R.drawable.icon_fruitmachine_peaches);
		iconByName.put("橙子", R.drawable.icon_fruitmachine_oranges);
		iconByName.put("西瓜", R.drawable.icon_fruitmachine_watermelon);
		iconByName.put("梨子", R.drawable.icon_fruitmachine_pears);
		iconByName.put("香蕉", R.drawable.icon_fruitmachine_banana);
		iconByName.put("苹果", R.drawable.icon_fruitmachine_apple);
		iconByName.put("桃子2", R.drawable.icon_fruitmachine_peachesx2);
		iconByName.put("橙子2", R.drawable.icon_fruitmachine_orangesx2);
		iconByName.put("西瓜2", R.drawable.icon_fruitmachine_watermelonx2);
		iconByName.put("梨子2", R.drawable.icon_fruitmachine_pearsx2);
		iconByName.put("香蕉2", R.drawable.icon_fruitmachine_bananax2);
		iconByName.put("苹果2", R.drawable.icon_fruitmachine_applex2);
		iconByName.put("小丰收", R.drawable.icon_fruitmachine_xiaofengshou);
		iconByName.put("大丰收", R.drawable.icon_fruitmachine_dafengshou);
	}

	public static int getIconId(String iconName) {
		return iconByName.containsKey(iconName) ? iconByName.get(iconName) : 0;
	}

	private static boolean isApiLevelAtLeast(int majorVersion) {
		return Build.VERSION.SDK_INT >= majorVersion;
	}

	public static Drawable getIconDrawable(Context context, int iconId) {
		// Zero or negative ids, including the 0 that getIconId returns for an unknown name, return
		// null without touching resources.
		if (iconId <= 0) {
			return null;
		} else {
			// Context.getDrawable exists from API 21, so older devices go through the Resources
			// method instead.
			return isApiLevelAtLeast(21) ? context.getDrawable(iconId) : context.getResources().getDrawable(iconId);
		}
	}
}
