/*
 * On click, joins the room for the stored url through RoomJoinHelper2, using the tip's context and
 * 0. It then clears the click listener set on the tip itself.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.widget.GiftBagInfoTip;

/** 通告内容点击事件实现监听 */
public class GiftBagInfoTipLinkListener implements View.OnClickListener {

	final GiftBagInfoTip tip;
	final String url;
	
	public GiftBagInfoTipLinkListener(GiftBagInfoTip tip, String url) {
		this.tip = tip;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		RoomJoinHelper2.joinRoomDefault(tip.getContext(), url, 0);
		tip.setOnClickListener(null);
	}
}
