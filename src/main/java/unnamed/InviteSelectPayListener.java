/*
 * Opens a new money-type dialog on every click and hands it the activity's uid in a Bundle under
 * the key "uid".
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.valnetec.common.drawingboard.dialog.InviteDrawingActivtiy;
import com.valnetec.common.drawingboard.dialog.SelectDiamondOrGold;

public class InviteSelectPayListener implements View.OnClickListener {
	final InviteDrawingActivtiy activity;

	public InviteSelectPayListener(final InviteDrawingActivtiy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final SelectDiamondOrGold d = new SelectDiamondOrGold();
		final Bundle bundle = new Bundle();
		bundle.putInt("uid", InviteDrawingActivtiy.getUid(activity));
		d.setArguments(bundle);
		// The tag is fixed, but no existing dialog is looked up first, so each click adds another
		// instance.
		d.show(activity.getSupportFragmentManager(), "SelectDiamondOrGold");
	}
}
