package unnamed;

import com.valnetec.coco.voice.fragment.RoomHeadBaseFragment;

/**
 * The room anchor's lolly count changed: the first-generation room head shows the new count.
 */
public class HeadLollyCountListener implements EventListener {
    final RoomHeadBaseFragment fragment;

    public HeadLollyCountListener(RoomHeadBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        if (fragment.getActivity() != null) {
            fragment.updateLollyCount();
        }
    }
}
