/*
 * Serves as the confirm action after a password reset: it opens the login screen, then finishes
 * the retrieve-password activity it reaches through the parent callback.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnetec.coco.activity.LoginActivity;

class LoginRedirectClickListener implements View.OnClickListener {
    final ResetPasswordCallback parent;

    LoginRedirectClickListener(ResetPasswordCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(parent.activity, LoginActivity.class);
        parent.activity.startActivity(intent);
        parent.activity.finish();
    }
}
