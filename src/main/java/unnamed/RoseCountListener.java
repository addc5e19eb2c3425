package unnamed;

import com.valnetec.coco.fragment.MeFragment;

/**
 * The user received roses: the me tab's rose count follows.
 */
public class RoseCountListener implements EventListener {
    final MeFragment fragment;

    public RoseCountListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        if (fragment.getActivity() == null) {
            return;
        }
        MeFragment.loadRoseCountFor(fragment);
    }
}
