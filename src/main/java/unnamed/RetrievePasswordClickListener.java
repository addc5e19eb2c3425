/*
 * Click handler that logs the request and opens the password-retrieval activity on top of the
 * login screen, which stays open. Unlike RegisterClickListener, it leaves the in-progress login
 * flag untouched.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnetec.coco.activity.LoginActivity;
import com.valnetec.coco.activity.RetrievePasswordActivity;

public class RetrievePasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    public RetrievePasswordClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        Logger2.d("LoginActivity", "找回密码");
        this.activity.startActivity(new Intent(this.activity, RetrievePasswordActivity.class));
    }
}
