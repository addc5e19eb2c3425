/*
 * OK handler for the install dialog: it calls invokeAll on the WebBridge service, then clears the
 * delegate's stored dialog so a later event shows a new one.
 */
package unnamed;

import android.view.View;

class InstallConfirmOkListener implements
View.OnClickListener {
	   final GameInstallConfirmListener gameInstallConfirmListener;
	   InstallConfirmOkListener(GameInstallConfirmListener gameInstallConfirmListener) {
		   this.gameInstallConfirmListener = gameInstallConfirmListener;
	   }
@Override
public void onClick(View v) {
	ServiceLocator2.get(WebBridge.class).invokeAll();
 
    gameInstallConfirmListener.presenter.confirmDialog = null;
}
}
