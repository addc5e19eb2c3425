/*
 * Click handler that starts a dissolve request. It shows a loading dialog, then calls
 * fetchGroupNames with the stored uid and the current group uid, and reports the result to the
 * activity's joinCallback.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.group.GroupDetailActivity;

public class DissolveClickListener implements View.OnClickListener {
	final GroupDetailActivity mActivity;
	public DissolveClickListener(GroupDetailActivity act){
		mActivity=act;
	}
	@Override
	public void onClick(View v) {
		ToastDialogUtil.showLoadingWithText("正在解散…", mActivity);

		// The uid falls back to -1 when none is stored.
		ServiceLocator2.getService(GroupApi.class).fetchGroupNames( PreferenceStore.getInstance(mActivity).getInt("uid", -1), GroupDetailActivity.getGroup(mActivity).getGroup_uid(), mActivity.joinCallback);
	}
}
