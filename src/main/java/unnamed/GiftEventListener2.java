/*
 * Routes the skill post carried by a gift event to the fragment's skill effect display. If an
 * effect is already showing, the post is appended to the fragment's entries list for
 * PendingQueueListener to take later; otherwise it is shown at once.
 */
package unnamed;

import com.valnetec.common.room.RoomRadioHeadFragment;

public class GiftEventListener2 implements EventListener {
    final RoomRadioHeadFragment fragment;

    public GiftEventListener2(RoomRadioHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String e, Object data) {
        onGiftReceived(e, (GiftEventPayload) data);
    }

    public void onGiftReceived(String e, GiftEventPayload data) {
        SkillPost post = data.skillPost;
        // Gift events without a skill post change nothing.
        if (post != null) {
            if (RoomRadioHeadFragment.isSkillEffectShowing(fragment)) {
                RoomRadioHeadFragment.getEntries(fragment).add(post);
            } else {
                RoomRadioHeadFragment.showSkillEffectOf(fragment, post);
            }
        }
    }
}
