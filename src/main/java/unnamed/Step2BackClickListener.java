/*
 * Turns a click into onBackPressed on the activity hosting the second binding step, so it acts
 * like the system back key.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.me.AuthBindPhoneStep2;

public class Step2BackClickListener implements View.OnClickListener {
    final AuthBindPhoneStep2 step;

    public Step2BackClickListener(AuthBindPhoneStep2 step) {
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        this.step.getActivity().onBackPressed();
    }
}
