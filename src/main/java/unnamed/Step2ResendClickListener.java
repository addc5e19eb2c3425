/*
 * On click, calls sendSms on the host activity of the second binding step, which it gets through
 * getHostActivity.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.me.AuthBindPhoneStep2;

public class Step2ResendClickListener implements View.OnClickListener {
    final AuthBindPhoneStep2 step;

    public Step2ResendClickListener(AuthBindPhoneStep2 step) {
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        AuthBindPhoneStep2.getHostActivity(this.step).sendSms();
    }
}
