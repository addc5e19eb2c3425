/*
 * Marks a range of text as a tappable link whose click action depends on an integer type. Type 0
 * opens the text in WebViewActivity. Type 2 shows a two-item menu above the anchor view, and
 * SpanMenuClickListener handles the choice. The text is drawn in one resource color with no
 * underline.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.valnetec.common.CommonApplication;
import com.valnetec.common.R;
import com.valnetec.common.activity.WebViewActivity;

import java.util.ArrayList;

public class ClickableLinkSpan extends ClickableSpan {
	protected Context context;
	protected String text;
	/**
	 * SpanTextHelper.linkify passes 0 for web URLs, 1 for emails and 2 for phone numbers.
	 */
	protected int type;
	private int color;
	private  View anchorView;
	
	public ClickableLinkSpan(Context context, String text, int type, View anchorView) {
		super();
		this.context = context;
		this.text = text;
		this.type = type;
		// The color is read once here from the application context, not from the context that was
		// passed in.
		color = CommonApplication.getAppContext().getResources().getColor(R.color.new_c7);
		this.anchorView = anchorView;
	}
	
	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setUnderlineText(false);
		ds.setColor(color);
     }

	@Override
	public final void onClick(View widget) {
		switch (type) {
		case 0:
			if (!PlatformUtils.isSdkPlatform()) {
				if (!TextUtils.isEmpty(text)) {
					// Only the scheme is lowercased (the page checks for "http://"); the path and
					// query keep their case.
					WebViewActivity.launch(context, Uri.parse(text).normalizeScheme().toString());
				}
			}
			break;
		case 2:
			LongClickPopupMenu popup = new LongClickPopupMenu(context, 1);
			final ArrayList<String> options = new ArrayList<String>();
			options.add("呼叫");
			options.add("复制");
			popup.setItems(options);
			popup.setOnItemClickListener(new SpanMenuClickListener(this, popup));
			// This centers the menu over the anchor: a 300 px anchor and a 200 px menu give 50.
			// The negative vertical offset lifts the drop-down past the anchor's height plus the
			// menu's own height, so it shows above the anchor.
			int offhorizontal = (anchorView.getMeasuredWidth() - popup.getMenuWidth()) / 2;
			int offvertical = - (anchorView.getMeasuredHeight() + popup.getMenuHeight());
			popup.showAsDropDown(anchorView, offhorizontal, offvertical);
			break;
		case 1:
			break;
		}
	}
}
