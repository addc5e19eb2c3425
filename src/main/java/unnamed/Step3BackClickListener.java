/*
 * Turns a click into onBackPressed on the activity hosting the third binding step, so it acts like
 * the system back key.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.me.AuthBindPhoneStep3;

public class Step3BackClickListener implements View.OnClickListener {
    final AuthBindPhoneStep3 step;

    public Step3BackClickListener(AuthBindPhoneStep3 step) {
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        this.step.getActivity().onBackPressed();
    }
}
