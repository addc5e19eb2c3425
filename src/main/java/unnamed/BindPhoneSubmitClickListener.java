/*
 * Submits the phone-binding request behind a loading indicator, passing the step's phone number,
 * the text typed in its code field, its stored password and its bind callback to the step's
 * service.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.BindingPhoneNumStep3;

public class BindPhoneSubmitClickListener implements View.OnClickListener {

    final BindingPhoneNumStep3 step;

    public BindPhoneSubmitClickListener(BindingPhoneNumStep3 step) {
        this.step = step;
    }


    @Override
    public void onClick(View view) {
        // The counter rises on every click, so clicks after the first are ignored until
        // BindPhoneResultCallback resets it to 0 after a failed bind.
        BindingPhoneNumStep3.incrementElapsedSeconds(step);
        // Only the first click submits the binding request
        if (BindingPhoneNumStep3.getElapsedSeconds(step) == 1) {
            ToastDialogUtil.showLoadingWithText("", step.getActivity());
            BindingPhoneNumStep3.getService(step).bindPhone(BindingPhoneNumStep3.getPhoneNum(step), BindingPhoneNumStep3.getCodeEdit(step).getText().toString(), BindingPhoneNumStep3.getPwd(step), BindingPhoneNumStep3.getBindCallback(step));
        }

    }
}
