package unnamed;

import com.valnetec.coco.fragment.MeFragment;

/**
 * The account's sign-in state changed: the me tab loads the user again.
 */
public class AccountStateListener implements EventListener {
    final MeFragment fragment;

    public AccountStateListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        if (fragment.getActivity() == null) {
            return;
        }
        MeFragment.loadUserDataFor(fragment);
    }
}
