/*
 * Click handler that calls NewMessageDetailActivity.respondToRequest with the value 1; the two
 * state reject listeners pass 2.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.NewMessageDetailActivity;

public class MessageDetailStateClickListener implements View.OnClickListener {
	
	final NewMessageDetailActivity activity;

	public MessageDetailStateClickListener(NewMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NewMessageDetailActivity.respondToRequest(activity,1);
	}

}
