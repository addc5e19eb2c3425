/*
 * Click handler that clears the in-progress login flag and opens the registration activity without
 * finishing the login screen, so a later status 2 in LoginEventListener2 skips its plain
 * main-screen branch.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnetec.coco.activity.LoginActivity;
import com.valnetec.coco.activity.RegisterActivity;

public class RegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    public RegisterClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        LoginActivity.setLoggingIn(this.activity, false);
        Intent intent = new Intent(this.activity, RegisterActivity.class);
        this.activity.startActivity(intent);
    }
}
