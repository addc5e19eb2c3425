/*
 * Click handler that calls submitPhone on the register activity obtained from the first
 * registration fragment; it passes no field values itself.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.register.RegisterStep1Fragment;

public class RegisterStep1NextClickListener implements View.OnClickListener {
    final RegisterStep1Fragment fragment;
    public RegisterStep1NextClickListener(RegisterStep1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        RegisterStep1Fragment.getRegisterActivity(fragment).submitPhone();
    }
}
