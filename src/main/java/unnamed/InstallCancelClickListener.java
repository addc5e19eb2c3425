/*
 * Cancel handler for the install dialog: it resets the WebBridge service and clears the delegate's
 * stored dialog, so the next install event can show a fresh one.
 */
package unnamed;

import android.view.View;

class InstallCancelClickListener implements View.OnClickListener {
	   final GameInstallConfirmListener gameInstallConfirmListener;
	   InstallCancelClickListener(GameInstallConfirmListener gameInstallConfirmListener) {
		   this.gameInstallConfirmListener = gameInstallConfirmListener;
	   }
@Override
public void onClick(View v) {
	ServiceLocator2.get(WebBridge.class).reset();

    gameInstallConfirmListener.presenter.confirmDialog = null;
}
}
