/*
 * Order-row click listener that uses the NavigatorModule handler to open contact detail, with the
 * activity context and the getScrollX() value of the SessionViewState captured at construction.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.me.MyGainGiftOrderActivity;

/**
 * 订单项点击跳转监听器
 * 
 * 
 */
public class GiftOrderClickListener2 implements View.OnClickListener {
	final MyGainGiftOrderActivity activity;
	final SessionViewState item;

	public GiftOrderClickListener2(MyGainGiftOrderActivity activity, SessionViewState item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		DifferenceHandler.getHandler(NavigatorModule.class).openContactDetail(activity.getActivityContext(),
				item.getScrollX());
	}
}
