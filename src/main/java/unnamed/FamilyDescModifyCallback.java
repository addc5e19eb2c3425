/*
 * Handles the result of a family description change: the loading dialog is dismissed first on
 * every status, then success hides the keyboard and closes the screen, and failure shows a toast.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

import com.valnetec.coco.family.FamilyDescModifyFragment;

public class FamilyDescModifyCallback extends ResultCallback3 {

	final FamilyDescModifyFragment fragment;
	
	public FamilyDescModifyCallback(FamilyDescModifyFragment fragment,
			Object userData) {
		super(userData);
		this.fragment = fragment;
	}

	@Override
	public void onResult(int status, String desc, Object result) {
		ToastDialogUtil.dismissLoading();
		// On status 0 the keyboard is hidden from the description input's window before the
		// activity finishes.
		if (status == 0) {
			FamilyDescModifyFragment.readInputMethodManager(fragment).hideSoftInputFromWindow(FamilyDescModifyFragment.readDescInput(fragment).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			ToastDialogUtil.showToast("修改简介成功");
			fragment.getActivity().finish();
		} else if (status == -6) {
			ToastDialogUtil.showToast("创建失败：简介非法");
		} else {
			ToastDialogUtil.showToastWithCode(desc, status);
		}
	}

}
