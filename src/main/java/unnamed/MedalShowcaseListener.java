package unnamed;

import com.valnetec.coco.fragment.MeFragment;

/**
 * The user's medal showcase changed: the profile with the medals is loaded again.
 */
public class MedalShowcaseListener implements EventListener {
    final MeFragment fragment;

    public MedalShowcaseListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        if (fragment.getActivity() == null) {
            return;
        }
        MeFragment.loadProfileFor(fragment);
    }
}
