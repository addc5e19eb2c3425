/*
 * Click listener that finishes its MyGainGiftOrderActivity, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.me.MyGainGiftOrderActivity;

/**
 * 点击返回
 * 
 * 
 */
public class GainOrderBackListener implements View.OnClickListener {
	final MyGainGiftOrderActivity activity;

	public GainOrderBackListener(MyGainGiftOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
