/*
 * Receives battle events for a voice team bar fragment and casts the payload to a gift event
 * payload. It then shows a battle toast for the current user, and when that user is not the
 * attacker it may repost the skill post as a float-show event, depending on which activity hosts
 * the fragment.
 */
package unnamed;

import com.valnetec.coco.activity.ChatActivity;
import com.valnetec.common.room.VoiceRoomActivity;

class BattleEventListener2 implements EventListener {

    final VoiceTeamBarFragment fragment;

    BattleEventListener2(VoiceTeamBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String event, Object data) {
        // The cast throws ClassCastException if the event data is not a GiftEventPayload.
        GiftEventPayload skillPostsPayload = (GiftEventPayload) data;
        handleBattleInfo(event, skillPostsPayload);
    }

    public void handleBattleInfo(String event, GiftEventPayload skillPostsPayload) {
        SkillPost info = skillPostsPayload.skillPost;
        UserManager userManager = ServiceLocator2.get(UserManager.class);
        int userId = userManager.getUid();
        // Both branches show the same toast; showBattleToast picks the gold figure by comparing
        // userId with the attacker.
        if (userId == info.getAttacker()) {
            fragment.showBattleToast(info, userId);
        } else {
            fragment.showBattleToast(info, userId);

            boolean showBattleInB = false;

            // In a chat activity the float is shown only when the task count differs from the
            // attacker id; a voice room never shows it; any other host always does.
            if (fragment.activity instanceof ChatActivity) {
                TaskApi taskApi = ServiceLocator2.get(TaskApi.class);
                showBattleInB = taskApi.getTaskCount() != info.getAttacker();
            } else if (fragment.activity instanceof VoiceRoomActivity) {
                showBattleInB = false;
            } else {
                showBattleInB = true;
            }

            if (showBattleInB) {
                EventManager.getInstance().post("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_NOTIFY_BATTLE_IN_B_FLOAT_SHOW", new GiftEventPayload(0, info));
            }
        }
    }
}
