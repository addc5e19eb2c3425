/*
 * Click handler that forwards to NewMessageDetailActivity.onRefuseGroup for the stored activity,
 * as MessageDetailToggleClickListener2 also does.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.NewMessageDetailActivity;

public class MessageDetailToggleClickListener implements View.OnClickListener {
	
	final NewMessageDetailActivity activity;

	public MessageDetailToggleClickListener(NewMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NewMessageDetailActivity.onRefuseGroup(activity);
	}

}
