/*
 * Opens the skill launch panel aimed back at the message's target, using its id, name and avatar
 * url.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.valnetec.common.skill.SkillLaunchPanelFragment;

/**
 * "Hit back" on an incoming battle message: opens the skill panel aimed at the attacker.
 */
class BattleTargetClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final ChatMessage message;

    BattleTargetClickListener(ChatMessageAdapter adapter, ChatMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // Only a FragmentActivity has the support fragment manager that shows the panel; from any
        // other context the click does nothing.
        if (adapter.context instanceof FragmentActivity) {
            SkillLaunchPanelFragment.newInstance(message.getTargetId(), message.getTargetName(), message.getAvatarUrl())
                    .show(((FragmentActivity) adapter.context).getSupportFragmentManager(), "");
        }
    }
}
