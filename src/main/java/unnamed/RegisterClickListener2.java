/*
 * Register button handler on the login screen: a click opens the phone login page, the same page
 * the mode listener opens for mode 2.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.RegistLoginActivity;

public class RegisterClickListener2 implements View.OnClickListener {

    final RegistLoginActivity activity;

    public RegisterClickListener2(RegistLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showPhoneLogin();
    }
}
