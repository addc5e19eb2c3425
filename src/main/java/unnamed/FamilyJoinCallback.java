/*
 * Handles a family join result: it picks a toast from the request status and the join status, and
 * in every case it then hides loading and dismisses the pop-up.
 */
package unnamed;

import com.valnetec.coco.family.FamilyJoinPopFragment;
import com.valnetec.common.base.BaseFinishActivity;

public class FamilyJoinCallback extends ResultCallback3 {

	final FamilyJoinPopFragment fragment;
	
	public FamilyJoinCallback(FamilyJoinPopFragment fragment,
			Object userData) {
		super(userData);
		this.fragment = fragment;
	}

	@Override
	public void onResult(int status, String msg, Object data) {
		onJoinResult(status, msg, (Integer) data);
	}
	
	public void onJoinResult(int status, String msg, Integer nStatus) {
		if (status == 0) {
			// On status 0, join status 0 means the request awaits approval and 1 means the user
			// joined and the activity closes; any other value shows no toast.
			if (nStatus == 0) {
				ToastDialogUtil.showToast("申请已提交，等待同意");
			} else if (nStatus == 1) {
				fragment.getActivity().finish();
				ToastDialogUtil.showToast("加入成功");
			}
		} else {
			if (status == -4) {
				ToastDialogUtil.showToast("该家族不允许任何人加入");
			} else if (status == -2) {
				ToastDialogUtil.showToast("该家族已解散");
			} else if (status == -3) {
				ToastDialogUtil.showToast("申请失败：你已经加入家族");
			} else {
				ToastDialogUtil.showToastWithCode("申请失败:", status);
			}
		}
		((BaseFinishActivity) fragment.getActivity()).hideLoading();
		fragment.dismiss();
	}
	
}
