package unnamed;

import com.valnetec.coco.fragment.MeFragment;

/**
 * The user's account was updated: the me tab shows it again.
 */
public class AccountInfoListener implements EventListener {
    final MeFragment fragment;

    public AccountInfoListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        if (fragment.getActivity() == null) {
            return;
        }
        MeFragment.refreshUserInfoFor(fragment);
    }
}
