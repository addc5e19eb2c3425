/*
 * Click handler that calls NewMessageDetailActivity.respondToRequest with the value 2, the same
 * call MessageDetailStateRejectClickListener makes.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.NewMessageDetailActivity;

public class MessageDetailStateRejectClickListener2 implements View.OnClickListener {
	
	final NewMessageDetailActivity activity;

	public MessageDetailStateRejectClickListener2(NewMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NewMessageDetailActivity.respondToRequest(activity,2);
	}

}
