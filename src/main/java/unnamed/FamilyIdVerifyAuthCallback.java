/*
 * Turns the status of an authentication-mode change into a toast, after dismissing the fragment,
 * which happens before any message on every status.
 */
package unnamed;

import com.valnetec.coco.family.FamilyIdVerifyAuthFragment;

public class FamilyIdVerifyAuthCallback extends ResultCallback3 {

	final FamilyIdVerifyAuthFragment fragment;
	
	public FamilyIdVerifyAuthCallback(FamilyIdVerifyAuthFragment fragment,
			Object userData) {
		super(userData);
		this.fragment = fragment;
	}

	@Override
	public void onResult(int status, String desc, Object result) {
		fragment.dismiss();
		// Status 0 and each code from -1 to -7 have their own fixed message; any other code, such
		// as -8, goes to showToastWithCode with the server description.
		if (status == 0) {
			ToastDialogUtil.showToast("修改认证模式成功");
		} else if (status == -1) {
			ToastDialogUtil.showToast("系统错误");
		} else if (status == -2) {
			ToastDialogUtil.showToast("非法家族");
		} else if (status == -3) {
			ToastDialogUtil.showToast("家族名重名");
		} else if (status == -4) {
			ToastDialogUtil.showToast("家族名非法");
		} else if (status == -5) {
			ToastDialogUtil.showToast("宣言非法");
		} else if (status == -6) {
			ToastDialogUtil.showToast("简介非法");
		} else if (status == -7) {
			ToastDialogUtil.showToast("权限不足");
		} else {
			ToastDialogUtil.showToastWithCode(desc, status);
		}
	}

}
