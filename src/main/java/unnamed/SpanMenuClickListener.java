/*
 * Handles a choice in the menu that a phone-number span opens. The copy option puts the span's
 * text on the clipboard and shows a toast. The call option opens the dialer with that text. The
 * menu is dismissed whatever the tag was.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SpanMenuClickListener implements View.OnClickListener {
	final ClickableLinkSpan span;
	final LongClickPopupMenu popup;

	SpanMenuClickListener(ClickableLinkSpan span, LongClickPopupMenu popup) {
		this.span = span;
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		String option = (String) v.getTag();
		if (option.equals("复制")) {
			ClipboardManager cm = (ClipboardManager) span.context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("data", span.text);

			cm.setPrimaryClip(clip);
			ToastDialogUtil.showToast("复制成功");
		} else if (option.equals("呼叫")) {
			Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + span.text));
			// A context that is not an Activity needs this flag to start an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			span.context.startActivity(intent);
		}
		popup.dismiss();
	}
}
