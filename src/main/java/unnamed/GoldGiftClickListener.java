/*
 * Recharge action of the gold-exchange failure dialog; opens the recharge page through the
 * NavigatorModule handler with the application context and the tag "buy gift".
 */
package unnamed;

import android.view.View;

import com.valnetec.core.CocoCoreApplication;

class GoldGiftClickListener implements View.OnClickListener {

	final GoldExchangeCallback parent;
	
	GoldGiftClickListener(GoldExchangeCallback parent) {
		this.parent = parent;
	}
	@Override
	public void onClick(View v) {
		DifferenceHandler.getHandler(NavigatorModule.class).openRechargePage(CocoCoreApplication.getContext(), "buy gift");
	}
}
