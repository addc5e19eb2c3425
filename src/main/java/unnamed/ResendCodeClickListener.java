/*
 * Click handler that asks the register activity, reached through the second registration fragment,
 * to send a verification code.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.register.RegisterStep2Fragment;

public class ResendCodeClickListener implements View.OnClickListener {
    final RegisterStep2Fragment fragment;
    public ResendCodeClickListener(RegisterStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        RegisterStep2Fragment.getRegisterActivity(fragment).sendVerifyCode();
    }
}
