/*
 * Click handler that forwards the second registration fragment's back button to its host
 * activity's onBackPressed, so the activity's usual back handling applies.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.register.RegisterStep2Fragment;

public class RegisterStep2BackClickListener implements View.OnClickListener {
    final RegisterStep2Fragment fragment;
    public RegisterStep2BackClickListener(RegisterStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
