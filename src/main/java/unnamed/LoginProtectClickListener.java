/*
 * Click handler that forwards each click to LoginProtectFragment.goBack for the fragment it holds,
 * leaving the navigation itself to that method.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.LoginProtectFragment;

public class LoginProtectClickListener implements View.OnClickListener {

    final LoginProtectFragment fragment;

    public LoginProtectClickListener(LoginProtectFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        LoginProtectFragment.goBack(fragment);
    }
}
