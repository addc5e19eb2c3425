/*
 * Result handler for the photo-delete request. It always hides the loading indicator first. On
 * result 0 it shows a success toast and closes the screen through the fragment held by the click
 * listener; otherwise it shows the message and the code.
 */
package unnamed;

class DeleteImageCallback extends ResultCallback3<Object> {
	final DeleteImageClickListener listener;

	DeleteImageCallback(DeleteImageClickListener listener, Object activity) {
		super(activity);
		this.listener = listener;
	}

	@Override
	public void onResult(int result, String resultMsg, Object data) {
		ToastDialogUtil.dismissLoading();
		if (result == 0) {
			ToastDialogUtil.showToast("删除照片成功");
			listener.fragment.getActivity().finish();
		} else {
			ToastDialogUtil.showToast(String.format("删除照片失败,原因：%s %d", resultMsg, result));
		}
	}
}
