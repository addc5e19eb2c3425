/*
 * Click handler that passes every click straight to BindingPhoneNumStep3.requestVerifyCode for the
 * step it was built with, keeping no state of its own.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.BindingPhoneNumStep3;

public class BindPhoneNextClickListener implements View.OnClickListener {

    final BindingPhoneNumStep3 step;

    public BindPhoneNextClickListener(BindingPhoneNumStep3 step) {
        this.step = step;
    }


    @Override
    public void onClick(View view) {
        BindingPhoneNumStep3.requestVerifyCode(step);
    }
}
