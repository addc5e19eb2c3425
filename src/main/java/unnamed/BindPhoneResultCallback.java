/*
 * Handles the outcome of the phone-binding request for a BindingPhoneNumStep3 step. onResult casts
 * the payload to Long and passes it to handleBindResult. The loading indicator is closed first in
 * every case. A zero code hides the keyboard and opens a confirm dialog, whose
 * BindPhoneSuccessDialogListener reads this callback's step. Any other code resets the step's
 * elapsed counter and picks an error message from the extra value.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

import com.valnetec.coco.fragment.meset.BindingPhoneNumStep3;

public class BindPhoneResultCallback extends ResultCallback3 {

    final BindingPhoneNumStep3 step;

    public BindPhoneResultCallback(BindingPhoneNumStep3 step, Object owner) {
        super(owner);
        this.step = step;
    }


    @Override
    public void onResult(int code, String msg, Object data) {
        // The cast throws ClassCastException if data is some other type; a null data passes
        // through and only skips the error dialogs.
        handleBindResult(code, msg, (Long) data);
    }

    public void handleBindResult(int code, String msg, Long extra) {
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            BindingPhoneNumStep3.getInputMethodManager(step).hideSoftInputFromWindow(BindingPhoneNumStep3.getBarRightText(step).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            ToastDialogUtil.showConfirmDialog(step.getActivity(), step.getString(2131034844), step.getString(2131034850, BindingPhoneNumStep3.getPhoneNum(step)), new BindPhoneSuccessDialogListener(this));
            Logger2.info("BindingPhoneNumStep3", "\u6210\u529f\u7ed9\u8be5\u8d26\u6237\u7ed1\u5b9a\u624b\u673a\u53f7!");
        } else {
            // Resetting to 0 re-arms the submit button: the next click in
            // BindPhoneSubmitClickListener raises the counter to 1 and sends the request again.
            BindingPhoneNumStep3.setElapsedSeconds(step, 0);
            Logger2.info("BindingPhoneNumStep3", "\u8be5\u8d26\u6237\u7ed1\u5b9a\u624b\u673a\u53f7\u5931\u8d25!");
            // A null extra, or any value outside -5 to -1, logs the failure but shows no dialog;
            // cases -2 and -1 show the same message resource.
            if (extra != null) {
                switch (extra.intValue()) {
                    default:
                        break;

                    case -5:
                        ToastDialogUtil.showTextMessageDialog(step.getActivity(), step.getString(2131034845), step.getString(2131034488));
                        break;

                    case -4:
                        ToastDialogUtil.showTextMessageDialog(step.getActivity(), step.getString(2131034845), step.getString(2131035205));
                        break;

                    case -3:
                        ToastDialogUtil.showTextMessageDialog(step.getActivity(), step.getString(2131034845), step.getString(2131034673));
                        break;

                    case -2:
                        ToastDialogUtil.showTextMessageDialog(step.getActivity(), step.getString(2131034845), step.getString(2131034606));
                        break;

                    case -1:
                        ToastDialogUtil.showTextMessageDialog(step.getActivity(), step.getString(2131034845), step.getString(2131034606));
                        break;
                }
            }
        }
    }
}
