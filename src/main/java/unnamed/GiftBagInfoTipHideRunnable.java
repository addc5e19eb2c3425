/*
 * Runs on the tip's UI thread after its timer fires. If the tip is still on screen, it starts the
 * pop-out animation and sets the tip GONE; otherwise it does nothing.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.widget.GiftBagInfoTip;

/** 通告内容滑出执行 */
class GiftBagInfoTipHideRunnable implements Runnable {
	
	final GiftBagInfoTipTimerTask task;

	GiftBagInfoTipHideRunnable(GiftBagInfoTipTimerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (task.tip.isShown()) {
			task.tip.startAnimation(task.tip.getPopOutAnimation());
			task.tip.setVisibility(View.GONE);
		}
	}
}
