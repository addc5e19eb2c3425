/*
 * Click handler on the second recovery step that asks the password-recovery activity to check the
 * entered verification code. The check itself is done by the activity.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.retrievepasswd.RetrievePasswdStep2Fragment;

public class RetrievePasswdStep2VerifyListener implements View.OnClickListener {
    final RetrievePasswdStep2Fragment fragment;

    public RetrievePasswdStep2VerifyListener(RetrievePasswdStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        RetrievePasswdStep2Fragment.getRetrieveActivity(this.fragment).checkVerifyCode();
    }
}
