package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.AccountSecurityFragment;

/**
 * The third-party sign-in row of the account security page: it only shows the state, a tap does
 * nothing.
 */
public class NoOpClickListener implements View.OnClickListener {
    final AccountSecurityFragment fragment;

    public NoOpClickListener(AccountSecurityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
