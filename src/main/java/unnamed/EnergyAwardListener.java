/*
 * For each event carrying a non-null SkillGroup, shows a new EnergyBarAwardFragment on the chat
 * activity's support fragment manager under the tag EnergyBarAwardFragment; a null group is
 * ignored.
 */
package unnamed;

import com.valnetec.coco.activity.ChatActivity;
import com.valnetec.common.room.dialog.EnergyBarAwardFragment;

public class EnergyAwardListener implements EventListener {
    public EnergyAwardListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public void onEvent(String name, Object data) {
        showEnergyAward(name, (SkillGroup) data);
    }

    public void showEnergyAward(String name, SkillGroup group) {
        if (group != null)
            EnergyBarAwardFragment.newInstance(group).show(activity.getSupportFragmentManager(), "EnergyBarAwardFragment");
    }

    final ChatActivity activity;
}
