/*
 * Hands each tap on the account security page's back button to the fragment's popBackOrFinish; the
 * tapped view is not used.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.AccountSecurityFragment;

/**
 * Back button of the account security page.
 */
public class AccountSecurityBackListener implements View.OnClickListener {
    final AccountSecurityFragment fragment;

    public AccountSecurityBackListener(AccountSecurityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popBackOrFinish();
    }
}
