/*
 * Click handler that starts a login attempt by calling LoginActivity.callAttemptLogin on the
 * activity it holds.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.LoginActivity;

public class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        LoginActivity.callAttemptLogin(this.activity);
    }
}
