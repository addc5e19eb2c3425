/*
 * Handles the answer to a photo deletion by clearing the loading indicator. On result 0 it toasts
 * success and finishes the preview's activity; otherwise it toasts the message and the code.
 */
package unnamed;

import com.valnetec.coco.fragment.DeleteImageFragment;

/**
 * The photo was deleted: the preview closes; a failure shows the reason and code.
 */
public class DeletePhotoResultCallback extends ResultCallback3<Object> {
    final DeleteImageFragment fragment;

    public DeletePhotoResultCallback(DeleteImageFragment fragment) {
        super(fragment.getActivity());
        this.fragment = fragment;
    }

    @Override
    public void onResult(int result, String resultMsg, Object data) {
        // Dismissed first on either outcome, which ends the loading shown by
        // DeleteImageActionClickListener.
        ToastDialogUtil.dismissLoading();
        if (result == 0) {
            ToastDialogUtil.showToast("删除照片成功");
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
        } else {
            ToastDialogUtil.showToast(String.format("删除照片失败,原因：%s %d", resultMsg, result));
        }
    }
}
