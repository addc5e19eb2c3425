package unnamed;

import com.valnetec.coco.fragment.RadioMainFragment;

/**
 * Follows the sign-in on the radio tab: 1 signing in shows the loading state, 2 signed in loads
 * the rooms, anything else offers a retry.
 */
public class LoginStatusEventListener implements EventListener<LoginStatusEvent> {
    final RadioMainFragment fragment;

    public LoginStatusEventListener(RadioMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, LoginStatusEvent event) {
        if (event == null || event.status == null || fragment.getActivity() == null) {
            return;
        }
        if (event.status == 1) {
            RadioMainFragment.showLoadingStateFor(fragment);
        } else if (event.status == 2) {
            RadioMainFragment.hideStatusViewFor(fragment);
        } else {
            RadioMainFragment.showRetryStateFor(fragment);
        }
    }
}
