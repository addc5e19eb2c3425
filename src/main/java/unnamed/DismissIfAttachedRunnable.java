/*
 * Task that dismisses the received-drawing tip only when getActivity returns non-null, so running
 * it after the tip has lost its activity does nothing.
 */
package unnamed;

import android.app.Activity;

import com.valnetec.common.drawingboard.dialog.ReceivedDrawingTip;

public class DismissIfAttachedRunnable implements Runnable {
	final ReceivedDrawingTip tip;

	public DismissIfAttachedRunnable(final ReceivedDrawingTip tip) {
		this.tip = tip;
	}

	@Override
	public void run() {
		final Activity activity = tip.getActivity();
		if (activity != null) {
			tip.dismiss();
		}
	}
}
