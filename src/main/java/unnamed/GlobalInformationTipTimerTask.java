/*
 * Executes on the Timer's background thread and posts a GlobalInformationTipHideRunnable to the
 * tip, so the view is changed only on its UI thread.
 */
package unnamed;

import com.valnetec.common.ui.widget.GlobalInformationTip;

import java.util.TimerTask;

/** 通告内容消失计时执行 */
public class GlobalInformationTipTimerTask extends TimerTask {

	final GlobalInformationTip tip;
	
	public GlobalInformationTipTimerTask(GlobalInformationTip tip) {
		this.tip = tip;
	}

	@Override
	public void run() {
		tip.post(new GlobalInformationTipHideRunnable(this));
	}
}
