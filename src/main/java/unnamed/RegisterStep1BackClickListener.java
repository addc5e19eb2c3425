/*
 * Click handler that forwards the first registration fragment's back button to its host activity's
 * onBackPressed, so the activity's usual back handling applies.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.register.RegisterStep1Fragment;

public class RegisterStep1BackClickListener implements View.OnClickListener {
    final RegisterStep1Fragment fragment;
    public RegisterStep1BackClickListener(RegisterStep1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
