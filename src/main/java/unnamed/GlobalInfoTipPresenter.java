/*
 * Shows a global information banner at the top of the delegate's content frame for each message
 * event. Nothing is shown when the event has no message. Nothing is shown either when the user is
 * online, is inside a VoiceRoomActivity and the current room id equals the message source, because
 * the broadcast came from the room already open.
 */
package unnamed;

import android.widget.RelativeLayout;

import com.valnetec.common.room.VoiceRoomActivity;
import com.valnetec.common.ui.widget.GlobalInformationTip;

class GlobalInfoTipPresenter implements EventListener {
   
   final BaseActivityDelegate presenter;
   GlobalInfoTipPresenter(BaseActivityDelegate presenter) {
	   this.presenter = presenter;
   }

   @Override
   public void onEvent(String name, Object event) {
       showGlobalInfoTip(name, (MessageEvent)event);
   }
   
public  void showGlobalInfoTip(String type, MessageEvent event) {
	    final ChatMessage msg = event.message;
		if(msg==null){//无消息不处理
			return;
		//跳转目标跟广播发出的房间一致时不处理广播
		}else if(ServiceLocator2.get(MainApi.class).isOnline()&& presenter.activity instanceof VoiceRoomActivity&&
				ServiceLocator2.get(MainApi.class).getSettings().getRid().equals(msg.getSource())){
			return;
		}

		  GlobalInformationTip tip = new GlobalInformationTip(presenter.getActivity());
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				tip.setLayoutParams(params);
				presenter.contentFrame.removeView(tip);
				presenter.contentFrame.addView(tip);
				tip.showTip(msg);//信息展示		  
				// Tapping the banner targets the message's source room.
				tip.setGlobalInformationTipClick(msg.getSource());
	}
}
