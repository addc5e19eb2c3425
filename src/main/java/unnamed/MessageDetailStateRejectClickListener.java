/*
 * Click handler that calls NewMessageDetailActivity.respondToRequest with the value 2, as
 * MessageDetailStateRejectClickListener2 does; the state listener passes 1.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.NewMessageDetailActivity;

public class MessageDetailStateRejectClickListener implements View.OnClickListener {
	
	final NewMessageDetailActivity activity;

	public MessageDetailStateRejectClickListener(NewMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NewMessageDetailActivity.respondToRequest(activity,2);
	}

}
