/*
 * Recharge action of the exchange-failure dialog: opens the recharge page through the
 * NavigatorModule handler, using the application context and the tag "buy gift".
 */
package unnamed;

import android.view.View;

import com.valnetec.core.CocoCoreApplication;

class CoinGiftClickListener implements View.OnClickListener {

	final CoinExchangeCallback parent;
	
	CoinGiftClickListener(CoinExchangeCallback parent) {
		this.parent = parent;
	}
	@Override
	public void onClick(View v) {
		DifferenceHandler.getHandler(NavigatorModule.class).openRechargePage(CocoCoreApplication.getContext(), "buy gift");
	}
}
