/*
 * Click handler that shows a quitting loading dialog, then calls fetchGroupSlice with the uid from
 * PreferenceStore (or -1 if none is stored) and the group uid, reporting to quitCallback.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.group.GroupDetailActivity;

public class QuitClickListener implements View.OnClickListener {
	final GroupDetailActivity mActivity;
	public QuitClickListener(GroupDetailActivity act){
		mActivity=act;
	}
	@Override
	public void onClick(View v) {
		     ToastDialogUtil.showLoadingWithText("正在退出…", mActivity);

		     ServiceLocator2.getService(GroupApi.class).fetchGroupSlice( PreferenceStore.getInstance(mActivity).getInt("uid", -1), GroupDetailActivity.getGroup(mActivity).getGroup_uid(), mActivity.quitCallback);
	}

}
