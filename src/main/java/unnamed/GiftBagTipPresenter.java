/*
 * Shows a gift-bag notice banner at the top of the delegate's content frame for each event that
 * carries a record. The notice is skipped when the user is online, is inside a VoiceRoomActivity
 * and the current room id equals the record's order id.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.valnetec.common.room.VoiceRoomActivity;
import com.valnetec.common.ui.widget.GiftBagInfoTip;

class GiftBagTipPresenter implements EventListener {
	   final BaseActivityDelegate presenter;
	   GiftBagTipPresenter(BaseActivityDelegate presenter) {
		   this.presenter = presenter;
	   }

	   @Override
	   public void onEvent(String name, Object event) {
		   showGiftBagTip(name, (GiftBagEvent)event);
	   }
   
public  void showGiftBagTip(String type, GiftBagEvent event) {
	    final ExchangeRecord msg = event.record;
		if(msg==null){//无消息不处理
			return;
		//跳转目标跟广播发出的房间一致时不处理广播
		}else if(ServiceLocator2.get(MainApi.class).isOnline()&& presenter.activity instanceof VoiceRoomActivity&&
				ServiceLocator2.get(MainApi.class).getSettings().getRid().equals(msg.getOrderId())){
			return;
		}
		GiftBagInfoTip tip = new GiftBagInfoTip(presenter.getActivity());
		// The banner spans the full width, wraps its content height and is aligned to the parent's
		// top.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		tip.setLayoutParams(params);
		presenter.contentFrame.removeView(tip);
		presenter.contentFrame.addView(tip);
		tip.showTip(msg);//信息展示	
		// Tapping the banner targets the record's order id, the same value used in the room check
		// above.
		tip.setGlobalInformationTipClick(msg.getOrderId());
}
}
