package unnamed;

import android.view.View;

import com.valnetec.coco.activity.group.GroupDetailActivity;

/**
 * First confirmation of dissolving a group: asks a second time, since dissolving cannot be undone.
 */
public class DissolveConfirmListener implements View.OnClickListener {
	final GroupDetailActivity mActivity;
	public DissolveConfirmListener(GroupDetailActivity act){
		mActivity=act;
	}
	@Override
	public void onClick(View v) {
		mActivity.confirmDissolveIrreversible();
	}
}
