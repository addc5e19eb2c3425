package unnamed;

import com.valnetec.coco.fragment.MeFragment;

/**
 * The claimable welfare changed: the me tab's welfare badge follows.
 */
public class WelfareRewardListener implements EventListener {
    final MeFragment fragment;

    public WelfareRewardListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.updateWelfareBadge();
    }
}
