/*
 * Click handler on the second recovery step that asks the password-recovery activity to send a new
 * verification code. The fragment only relays the click.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.retrievepasswd.RetrievePasswdStep2Fragment;

public class RetrievePasswdStep2ResendListener implements View.OnClickListener {
    final RetrievePasswdStep2Fragment fragment;

    public RetrievePasswdStep2ResendListener(RetrievePasswdStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        RetrievePasswdStep2Fragment.getRetrieveActivity(this.fragment).sendVerifyCode();
    }
}
