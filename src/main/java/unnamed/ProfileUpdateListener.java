/*
 * Applies an AccountEvent's userInfo to the MeFragment and then refreshes its account info. This
 * happens only while the fragment has an activity; a fragment without one ignores the event.
 */
package unnamed;

import com.valnetec.common.me.MeFragment;

public class ProfileUpdateListener implements EventListener {
    final MeFragment fragment;

    public ProfileUpdateListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object event) {
        applyProfileUpdate(type, (AccountEvent) event);
    }

    public void applyProfileUpdate(String type, AccountEvent data) {
        if (this.fragment.getActivity() != null) {
            MeFragment.setUserInfo(this.fragment, data.userInfo);
            MeFragment.refreshAccountInfoOf(fragment);
        }
    }
}
