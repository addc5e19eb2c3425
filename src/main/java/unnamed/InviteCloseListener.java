/*
 * Click handler that finishes the invite activity it holds, which closes the screen.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.drawingboard.dialog.InviteDrawingActivtiy;

public class InviteCloseListener implements View.OnClickListener {
	final InviteDrawingActivtiy activity;

	public InviteCloseListener(final InviteDrawingActivtiy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
