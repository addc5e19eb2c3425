/*
 * A tap signs in again only when the account's login status is neither 1 nor 2; with those
 * statuses the tap does nothing.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.RadioMainFragment;

/**
 * A tap on the radio tab's failed-sign-in view signs in again.
 */
public class StatusViewClickListener implements View.OnClickListener {
    final RadioMainFragment fragment;

    public StatusViewClickListener(RadioMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int status = ServiceLocator.get(AccountManager.class).getLoginStatus();
        if (status != 1 && status != 2) {
            // The loading state is shown before relogin is asked for, so the view changes while
            // the request runs.
            RadioMainFragment.showLoadingStateFor(fragment);
            ServiceLocator.get(AccountManager.class).relogin();
        }
    }
}
