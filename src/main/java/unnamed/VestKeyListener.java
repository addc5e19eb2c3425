package unnamed;

import com.valnetec.coco.fragment.MeFragment;

/**
 * The user's vest key changed: the me tab shows the user again.
 */
public class VestKeyListener implements EventListener {
    final MeFragment fragment;

    public VestKeyListener(MeFragment fragment) {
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
