/*
 * Native sign-button handler that asks the sign-in activity to run its sign action; the clicked
 * view plays no part in it.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.me.welfare.SignInActivity;

public class SignButtonListener implements View.OnClickListener {
    final SignInActivity activity;

    public SignButtonListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SignInActivity.callSayHello(activity);
    }
}
