/*
 * Click handler that hides the GiftBagInfoTip at once by setting it GONE, without the pop-out
 * animation.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.widget.GiftBagInfoTip;

/** 通告内容消失实现监听 */
public class GiftBagInfoTipHideListener implements View.OnClickListener {
	
	final GiftBagInfoTip tip;

	public GiftBagInfoTipHideListener(GiftBagInfoTip tip) {
		this.tip = tip;
	}

	@Override
	public void onClick(View v) {
		tip.setVisibility(View.GONE);
	}
}
