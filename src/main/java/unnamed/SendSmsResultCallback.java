/*
 * Handles the reply to the SMS code request for a BindingPhoneNumStep3 step. onResult casts the
 * payload to Long and delegates. Success is only logged; on failure a titled message dialog is
 * picked by the extra value. Unlike the bind callback, it dismisses no loading indicator and
 * resets no counter.
 */
package unnamed;

import com.valnetec.coco.fragment.meset.BindingPhoneNumStep3;

public class SendSmsResultCallback extends ResultCallback3 {

    final BindingPhoneNumStep3 step;

    public SendSmsResultCallback(BindingPhoneNumStep3 step, Object owner) {
        super(owner);
        this.step = step;
    }


    @Override
    public void onResult(int code, String msg, Object data) {
        handleSendSmsResult(code, msg, (Long) data);
    }

    public void handleSendSmsResult(int code, String msg, Long extra) {
        if (code == 0) {
            Logger2.info("BindingPhoneNumStep3", "\u53d1\u9001SMS\u6210\u529f.");
        } else if (extra != null) {
            switch (extra.intValue()) {
                default:
                    break;

                case -4:
                    ToastDialogUtil.showTextMessageDialog(step.getActivity(), step.getString(2131034845), step.getString(2131035003));
                    break;

                case -3:
                    ToastDialogUtil.showTextMessageDialog(step.getActivity(), step.getString(2131034845), step.getString(2131034673));
                    break;

                case -2:
                    ToastDialogUtil.showTextMessageDialog(step.getActivity(), step.getString(2131034845), step.getString(2131034720));
                    break;

                case -1:
                    ToastDialogUtil.showTextMessageDialog(step.getActivity(), step.getString(2131034845), step.getString(2131034606));
                    break;
            }
        }
    }
}
