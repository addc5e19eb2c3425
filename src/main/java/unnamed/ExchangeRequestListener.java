/*
 * Confirm-button handler that sends a "diamond" exchange for the parent's bean cost and diamond
 * amount, passing itself as the callback owner.
 */
package unnamed;

import android.view.View;

 class ExchangeRequestListener implements View.OnClickListener {
	 final ExchangeConfirmClickListener  parent;
	
	 ExchangeRequestListener(ExchangeConfirmClickListener  parent) {
		   this.parent = parent;
	   }
@Override
public void onClick(View v) {
	ServiceLocator2.get(CashService.class).exchange("diamond",parent.option[0],parent.option[1],
         new ExchangeResultCallback(this, this));
}
}
