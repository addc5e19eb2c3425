/*
 * Maps single characters to level-number digit drawables and loads each one from resources on
 * every call.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.valnetec.common.R;

public class LevelDigitDrawableProvider implements CharDrawableProvider {

	public LevelDigitDrawableProvider(Context context) {
		this.context = context;
	}

	private Context context;

	@Override
	public Drawable getDigitDrawable(char n) {
		Drawable dd = null;

		// Handles '0' to '9', 'x' or 'X', and '+'; any other character leaves dd null, so callers
		// must handle a null drawable.
		switch (n) {
		case 'x':
		case 'X':
			dd = loadDrawable(R.drawable.num_lv5_x);
			break;
		case '0':
			dd = loadDrawable(R.drawable.num_lv5_0);
			break;
		case '1':
			dd = loadDrawable(R.drawable.num_lv5_1);
			break;
		case '2':
			dd = loadDrawable(R.drawable.num_lv5_2);
			break;
		case '3':
			dd = loadDrawable(R.drawable.num_lv5_3);
			break;
		case '4':
			dd = loadDrawable(R.drawable.num_lv5_4);
			break;
		case '5':
			dd = loadDrawable(R.drawable.num_lv5_5);
			break;
		case '6':
			dd = loadDrawable(R.drawable.num_lv5_6);
			break;
		case '7':
			dd = loadDrawable(R.drawable.num_lv5_7);
			break;
		case '8':
			dd = loadDrawable(R.drawable.num_lv5_8);
			break;
		case '9':
			dd = loadDrawable(R.drawable.num_lv5_9);
			break;
		case '+':
			dd = loadDrawable(R.drawable.num_lv5_added);
			break;
		}

		return dd;
	}

	public Drawable loadDrawable(int id) {
		// From API 21 the themed getDrawable overload is used, so theme attributes inside the
		// drawable resolve; older releases only offer the one-argument form.
		if (DensityUtil.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
			return context.getResources().getDrawable(id, context.getTheme());
		} else {
			return context.getResources().getDrawable(id);
		}
	}

}
