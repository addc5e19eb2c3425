/*
 * For each event carrying an OnlineAwardInfo, shows an OnlineAwardFragment built from it on the
 * delegate's fragment manager. A null payload shows nothing.
 */
package unnamed;

import com.valnetec.common.room.dialog.OnlineAwardFragment;

class OnlineAwardPresenter implements
EventListener {
	   final BaseActivityDelegate presenter;
	   OnlineAwardPresenter(BaseActivityDelegate presenter) {
		   this.presenter = presenter;
	   }

   @Override
   public void onEvent(String name, Object event) {
       showOnlineAward(name, (OnlineAwardInfo)event);
   }
   

public  void showOnlineAward(String type, OnlineAwardInfo event) {
		  if(event!=null){
			  OnlineAwardFragment.newInstanceFromData(presenter.getActivity(),event).show(presenter.getSupportFragmentManager(), "OnlineAwardFragment");
		  }
}
}
