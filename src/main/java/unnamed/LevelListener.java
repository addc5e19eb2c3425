package unnamed;

import com.valnetec.coco.fragment.MeFragment;

/**
 * The user's level changed: name, level and prestige are shown again.
 */
public class LevelListener implements EventListener {
    final MeFragment fragment;

    public LevelListener(MeFragment fragment) {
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
