/*
 * Posted by the timer task to run on the tip's UI thread. When the tip is still showing, it plays
 * the pop-out animation and sets it GONE; a hidden tip is left alone.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.widget.GlobalInformationTip;

/** 通告内容滑出执行 */
class GlobalInformationTipHideRunnable implements Runnable {
	
	final GlobalInformationTipTimerTask task;

	GlobalInformationTipHideRunnable(GlobalInformationTipTimerTask task) {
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
