package unnamed;

import com.valnetec.coco.fragment.MeFragment;

/**
 * The user's skills changed: the me tab's skill list follows.
 */
public class SkillBufferListener implements EventListener {
    final MeFragment fragment;

    public SkillBufferListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        if (fragment.getActivity() == null) {
            return;
        }
        MeFragment.updateClanListFor(fragment);
    }
}
