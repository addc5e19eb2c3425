/*
 * Takes an event whose payload must be an IndexedValue. While the delegate's activity is alive, it
 * shows the auto-exchange confirm dialog wired to an AutoExchangeChoiceClickListener for that
 * value.
 */
package unnamed;

import com.valnetec.common.ui.dialog.AutoExchangeCoinConfirmDialog;

class AutoExchangeConfirmPresenter implements
EventListener {
	   final BaseActivityDelegate presenter;
   AutoExchangeConfirmPresenter(BaseActivityDelegate presenter) {
	   this.presenter = presenter;
   }

   @Override
   public void onEvent(String name, Object event) {
       showAutoExchangeConfirm(name, (IndexedValue)event);
   }
   

/*
 * 页面未销毁时弹出自动兑换确认dialog
 */
public  void showAutoExchangeConfirm(String type, IndexedValue event) {
	       // A null or destroyed activity drops the event without showing any dialog.
	       if(presenter.activity == null
	                || presenter.activity.isDestroyed()){
	           return;
	       }
		   AutoExchangeCoinConfirmDialog.newInstance(new AutoExchangeChoiceClickListener(this,event), event.index)
	          .show(presenter.getSupportFragmentManager(),  "AutoExchangeCoinConfirmDialog");
}
}
