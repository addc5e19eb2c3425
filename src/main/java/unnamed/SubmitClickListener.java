/*
 * On submit, reads the typed text and, if it is not empty, clears the field and asks
 * RoomJoinHelper to join using the host, the keyword and that text.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	final InputPanel owner;
	final FloatController host;
	final String keyword;

	SubmitClickListener(InputPanel inputPanel, FloatController host, String keyword) {
		this.owner = inputPanel;
		this.host = host;
		this.keyword = keyword;
	}

	@Override
	public void onClick(View view) {
		String text = this.owner.input.getText().toString();
		// Empty input is ignored and the field is left as it is.
		if (!TextUtils.isEmpty(text)) {
			this.owner.input.setText("");
			RoomJoinHelper.joinRoom(this.host, this.keyword, text);
		}
	}
}
