/*
 * On click, joins the room for the stored url via RoomJoinHelper2, passing the tip's context and
 * 0. It then removes the click listener from the tip itself.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.widget.GlobalInformationTip;

/** 通告内容点击事件实现监听 */
public class GlobalInformationTipLinkListener implements View.OnClickListener {

	final GlobalInformationTip tip;
	final String url;
	
	public GlobalInformationTipLinkListener(GlobalInformationTip tip, String url) {
		this.tip = tip;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		RoomJoinHelper2.joinRoomDefault(tip.getContext(), url, 0);
		tip.setOnClickListener(null);
	}
}
