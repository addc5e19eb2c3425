/*
 * Small view helpers: joins a gender code and text into one comma-separated label, keeps a view's
 * width at a 10dp minimum, and fills a container with gift icons from item picture URLs, or with
 * styled text when there are none.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.common.R;

import java.util.ArrayList;

public class LayoutHelper {
	
	public static String formatUserInfo(AccountInfo userInfo) {
		// A null account gives an empty string; otherwise the sex code and city go to
		// formatGenderAndText.
		return userInfo == null ? "" : formatGenderAndText(userInfo.getSex(), userInfo.getCity());
	}

	public static String formatGenderAndText(int gender, String text) {
		StringBuilder sb = new StringBuilder();

		String genderText = "";
		if (gender == 1) {
			genderText = "男";
		} else if (gender == 2) {
			genderText = "女";
		}
		if (!TextUtils.isEmpty(genderText)) {
			sb.append(genderText).append("，");
		}

		if (!TextUtils.isEmpty(text)) {
			sb.append(text).append("，");
		}

		// Each part is followed by a one-character full-width comma, so dropping the last
		// character removes the trailing one: gender 2 with text "A" gives "女，A", and gender 0
		// with empty text gives "".
		int length = sb.length();
		if (length > 0) {
			return sb.substring(0, length - 1);
		} else {
			return sb.toString();
		}
	}

	public static void setViewWidth(View v, int width) {
		// The cast requires the view to already have RelativeLayout params; setting them back
		// requests a new layout.
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) v.getLayoutParams();

		// non-negative widths are at least 10dp
		if (width >= 0 && width < DensityUtil.dp2px(10F)) {
			p.width = DensityUtil.dp2px(10F);
		} else {
			// Negative widths such as MATCH_PARENT (-1) or WRAP_CONTENT (-2) pass through
			// unchanged.
			p.width = width;
		}
		
		v.setLayoutParams(p);
	}
	
	public static void showGiftIcons(LinearLayout container, ArrayList<ContactItem> items, CharSequence emptyText) {
		Context context = container.getContext();
		
		if (items == null || items.isEmpty()) {
			container.removeAllViews();
			
			TextView textView = new TextView(context);
			textView.setText(emptyText);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.new_h2));
			textView.setTextColor(context.getResources().getColor(R.color.new_c5));
			container.addView(textView);
			return;
		}
		
		container.removeAllViews();
		
		int N = items.size();
		for (int i=0; i<N; i++) {
			ContactItem item = items.get(i);
			String picUrl = item.getPicUrl();
			// Items without a URL are skipped, so a non-empty list can still leave the container
			// empty, with no placeholder text.
			if (TextUtils.isEmpty(picUrl)) {
				continue;
			}
			 
			View view = View.inflate(context, R.layout.image_view_gift_item, null);
			container.addView(view);
			
			ImageView imageView = (ImageView)view.findViewById(R.id.gift_icon);
			ImageLoadHelper.displayHeadImage(picUrl, imageView, R.color.transparent);
		}
	}
}
