/*
 * Runs on the Timer's background thread and only posts a GiftBagInfoTipHideRunnable to the tip, so
 * the hiding happens on the view's UI thread.
 */
package unnamed;

import com.valnetec.common.ui.widget.GiftBagInfoTip;

import java.util.TimerTask;

/** 通告内容消失计时执行 */
public class GiftBagInfoTipTimerTask extends TimerTask {

	final GiftBagInfoTip tip;
	
	public GiftBagInfoTipTimerTask(GiftBagInfoTip tip) {
		this.tip = tip;
	}

	@Override
	public void run() {
		tip.post(new GiftBagInfoTipHideRunnable(this));
	}
}
