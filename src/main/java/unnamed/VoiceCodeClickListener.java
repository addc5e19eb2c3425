/*
 * Click handler that calls checkVerifyCode on the register activity obtained from the second
 * registration fragment, passing nothing from the clicked view.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.register.RegisterStep2Fragment;

public class VoiceCodeClickListener implements View.OnClickListener {
    final RegisterStep2Fragment fragment;

    public VoiceCodeClickListener(RegisterStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        RegisterStep2Fragment.getRegisterActivity(this.fragment).checkVerifyCode();
    }
}
