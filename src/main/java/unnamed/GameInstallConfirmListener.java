/*
 * On an event carrying a String, shows the game-install confirm dialog through the delegate and
 * stores it in the delegate's confirmDialog. The OK and cancel listeners clear that field again.
 */
package unnamed;

import com.valnetec.common.R;

class GameInstallConfirmListener implements EventListener {
   
   final BaseActivityDelegate presenter;
   GameInstallConfirmListener(BaseActivityDelegate presenter) {
	   this.presenter = presenter;
   }

   @Override
   public void onEvent(String name, Object event) {
       showInstallConfirm(name, (String)event);
   }
   
   /** 显示安装确认dialog，已在显示时不重复弹出 */
   public  void showInstallConfirm(String name, String event) {
		   // A new dialog is built only when none is stored or the stored one is no longer
		   // showing, so repeated events do not stack dialogs.
		   if (presenter.confirmDialog == null||!presenter.confirmDialog.isShowing()) {
			   presenter.confirmDialog =  ToastDialogUtil.showActionDialogWithTexts(presenter.getActivity(), presenter.getResources().getString(R.string.
				   
					   game_install_confirm_title), presenter.getResources().getString(R.string.game_install_confirm_content), new InstallConfirmOkListener(this),new InstallCancelClickListener(this),null,presenter.getResources().getString(R.string.game_install_confirm_ok));
		   }
   }
}
