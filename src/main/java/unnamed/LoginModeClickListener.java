/*
 * Click listener whose mode is fixed at construction: mode 2 opens phone login, and any other
 * value, such as 0 or 1, shows the home page.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.RegistLoginActivity;

public class LoginModeClickListener implements View.OnClickListener {

    final RegistLoginActivity activity;
    final int mode;

    public LoginModeClickListener(RegistLoginActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 2) {
            activity.showPhoneLogin();
        } else {
            activity.showHomePage();
        }
    }
}
