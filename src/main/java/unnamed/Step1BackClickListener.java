/*
 * Turns a click into onBackPressed on the activity hosting the first binding step, so it acts like
 * the system back key.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.me.AuthBindPhoneStep1;

public class Step1BackClickListener implements View.OnClickListener {
    final AuthBindPhoneStep1 step;

    public Step1BackClickListener(AuthBindPhoneStep1 step) {
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        this.step.getActivity().onBackPressed();
    }
}
