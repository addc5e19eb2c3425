/*
 * Completes a report request. It hides the loading indicator, then either dismisses the dialog
 * with a success toast on code 0 or shows a failure toast and leaves the dialog open. Any code is
 * then passed to the dialog's callback if one is set.
 */
package unnamed;

class ReportResultCallback extends ResultCallback3 {
    final ReportDialog dialog;

    ReportResultCallback(ReportDialog reportDialog, Object tag) {
        super(tag);
        dialog = reportDialog;
    }

    @Override
    public void onResult(int code, String desc, Object t) {
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            dialog.dismiss();
            ToastDialogUtil.showToast("举报成功");
        } else {
            ToastDialogUtil.showToast("举报失败");
        }
        if (dialog.callback != null) {
            dialog.callback.onIdSelected(code);
        }
    }
}
