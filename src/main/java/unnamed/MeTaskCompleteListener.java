package unnamed;

import com.valnetec.coco.fragment.MeFragment;

/**
 * A task was completed: the me tab checks for welfare to claim.
 */
public class MeTaskCompleteListener implements EventListener {
    final MeFragment fragment;

    public MeTaskCompleteListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.checkWelfareTips2();
    }
}
