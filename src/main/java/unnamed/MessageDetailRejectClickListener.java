/*
 * Click handler that forwards to NewMessageDetailActivity.onAgreeGroup for the stored activity; it
 * adds no logic of its own.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.NewMessageDetailActivity;

public class MessageDetailRejectClickListener implements View.OnClickListener {
	
	final NewMessageDetailActivity activity;

	public MessageDetailRejectClickListener(NewMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NewMessageDetailActivity.onAgreeGroup(activity);
	}

}
