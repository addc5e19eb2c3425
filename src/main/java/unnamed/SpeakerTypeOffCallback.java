/*
 * Reports the result of the request sent by SpeakerTypeOffClickListener. It shows a success toast
 * on code 0 and otherwise a failure toast with the code. It then dismisses the dialog held by that
 * listener.
 */
package unnamed;

import java.util.Map;

class SpeakerTypeOffCallback extends ResultCallback3 {

    final SpeakerTypeOffClickListener parent;

    SpeakerTypeOffCallback(final SpeakerTypeOffClickListener parent, final Object reference) {
        super(reference);
        this.parent = parent;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        showResult(code, msg, (Map) data);
    }

    public void showResult(int code, String msg, Map data) {
        if (code == 0) {
            ToastDialogUtil.showToast("修改成功");
        } else {
            ToastDialogUtil.showToastWithCode("修改失败", code);
        }
        parent.dialog.dismiss();
    }
}
