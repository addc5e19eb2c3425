/*
 * Handles the reply to a report submission. It always hides the loading dialog first. On success
 * it dismisses the report dialog and confirms; on failure it logs the message and shows a toast.
 * Either way it then passes the code to the fragment's FeedbackResultListener when one is set.
 */
package unnamed;

import com.valnetec.coco.feedback.ReportFragment;

class ReportSubmitCallback extends ResultCallback3 {
    final ReportClickListener listener;

    ReportSubmitCallback(ReportClickListener listener, Object tag) {
        super(tag);
        this.listener = listener;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            this.listener.fragment.dismiss();
            ToastDialogUtil.showToast("举报成功");
        } else {
            Logger2.d(ReportFragment.TAG, String.format("feedback failed [%s]", new Object[]{msg}));
            ToastDialogUtil.showToast("举报失败");
        }
        if (ReportFragment.getCallback(this.listener.fragment) != null) {
            ReportFragment.getCallback(this.listener.fragment).onFeedbackResult(code);
        }
    }
}
