/*
 * Click handler that hides the GlobalInformationTip immediately by setting it GONE, skipping the
 * pop-out animation.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.widget.GlobalInformationTip;

/** 通告内容消失实现监听 */
public class GlobalInformationTipHideListener implements View.OnClickListener {
	
	final GlobalInformationTip tip;

	public GlobalInformationTipHideListener(GlobalInformationTip tip) {
		this.tip = tip;
	}

	@Override
	public void onClick(View v) {
		tip.setVisibility(View.GONE);
	}
}
