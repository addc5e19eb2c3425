/*
 * Click handler that forwards the third registration fragment's back button to its host activity's
 * onBackPressed, so the activity's usual back handling applies.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.register.RegisterStep3Fragment;

public class RegisterStep3BackClickListener implements View.OnClickListener {
    final RegisterStep3Fragment fragment;

    public RegisterStep3BackClickListener(RegisterStep3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getActivity().onBackPressed();
    }
}
