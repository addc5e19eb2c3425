/*
 * A click handler that starts PasswdSetActivity from the account security fragment's host
 * activity, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.meset.PasswdSetActivity;
import com.valnetec.coco.fragment.meset.AccountSecurityFragment;

/**
 * Opens the password page.
 */
public class PasswordSetClickListener implements View.OnClickListener {
    final AccountSecurityFragment fragment;

    public PasswordSetClickListener(AccountSecurityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The host is taken at click time, so the fragment must be attached then.
        PasswdSetActivity.start(fragment.getActivity());
    }
}
