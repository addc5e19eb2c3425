package unnamed;

import com.valnetec.coco.voice.fragment.RoomRadioHeadFragment;

/**
 * A skill was used in the room: the effect shows now, or waits while another effect shows.
 */
public class TransBattleInfoListener implements EventListener {
    final RoomRadioHeadFragment fragment;

    public TransBattleInfoListener(RoomRadioHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        if (!fragment.isAdded()) {
            return;
        }
        if (!(data instanceof GiftEventPayload)) {
            return;
        }
        SkillPost post = ((GiftEventPayload) data).skillPost;
        if (RoomRadioHeadFragment.isSkillEffectShowing(fragment)) {
            RoomRadioHeadFragment.getCachePosts(fragment).add(post);
        } else {
            RoomRadioHeadFragment.showSkillEffectOf(fragment, post);
        }
    }
}
