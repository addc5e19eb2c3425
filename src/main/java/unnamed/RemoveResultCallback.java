/*
 * Reports the outcome of FamilyMemberAdapter.removeMember. It hides the loading indicator that
 * call showed, then toasts success for code 0 and a permission message for -3; otherwise it shows
 * the server's description with the code.
 */
package unnamed;

class RemoveResultCallback extends ResultCallback3 {
	final FamilyMemberAdapter adapter;

	RemoveResultCallback(FamilyMemberAdapter adapter, Object tag) {
		super(tag);
		this.adapter = adapter;
	}

	@Override
	public void onResult(int code, String desc, Object data) {
		ToastDialogUtil.dismissLoading();
		if (code == 0) {
			ToastDialogUtil.showToast("移除成功");
		} else if (code == -3) {
			ToastDialogUtil.showToast("权限不足");
		} else {
			ToastDialogUtil.showToastWithCode(desc, code);
		}
	}
}
