package unnamed;

import com.valnetec.coco.skill.SkillEffectLayout;

/**
 * A skill was used in the voice room (BattleEvent.TYPE_ON_NOTIFY_BATTLE_IN_VOICE_ROOM, a
 * GiftEventPayload carrying the SkillPost): a successful one (performance 1) crosses the coco room
 * screen at once, or after the effect playing now.
 */
public class SkillBattleListener implements EventListener {
    final SkillEffectLayout layout;

    public SkillBattleListener(SkillEffectLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onEvent(String type, Object data) {
        SkillPost post = data instanceof GiftEventPayload ? ((GiftEventPayload) data).skillPost
                : data instanceof SkillPost ? (SkillPost) data : null;
        if (post == null || post.getPerformance() != 1) {
            return;
        }
        if (SkillEffectLayout.ready(layout)) {
            SkillEffectLayout.addEffectView(layout, post);
        } else {
            SkillEffectLayout.pendingPosts(layout).add(post);
        }
    }
}
