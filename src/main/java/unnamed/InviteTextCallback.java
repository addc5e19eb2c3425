/*
 * Shows invite text once a request returns result 0. An empty or null payload clears the view;
 * other results leave it unchanged.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.TextView;

import com.valnetec.common.drawingboard.dialog.InviteDrawingActivtiy;

public class InviteTextCallback extends ResultCallback3 {
	final InviteDrawingActivtiy activity;
	final TextView view;

	public InviteTextCallback(final InviteDrawingActivtiy activity,
			Object data, TextView view) {
		super(data);
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onResult(int result, String msg, Object data) {
		showInviteText(result, msg, (String) data);
	}

	public void showInviteText(int result, String msg, String data) {
		if (result == 0) {
			if (!TextUtils.isEmpty(data)) {
				// Turns each literal backslash-n pair into a line break; for example, the payload
				// a\nb with a real backslash shows as two lines.
				data = data.replace("\\n", "\n");
				view.setText(data);
			} else {
				view.setText("");
			}
		}
	}
}
