/*
 * Confirm button of the received-drawing tip: sends the tip's paint id through ChatChannel with a
 * callback that ignores the result, then dismisses the tip at once without waiting.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.drawingboard.dialog.ReceivedDrawingTip;

public class ReceivedDrawingConfirmListener implements View.OnClickListener{
	final ReceivedDrawingTip tip;

	public ReceivedDrawingConfirmListener(final ReceivedDrawingTip tip) {
		this.tip = tip;
	}

	@Override
	public void onClick(View v) {
		ServiceLocator2.getManager(ChatChannel.class).sendMessage(
        ReceivedDrawingTip.getPaintId(tip), 0, "", new IgnoredResultCallback(this,
            tip));
		tip.dismiss();
	}
}
