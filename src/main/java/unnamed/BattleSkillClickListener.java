package unnamed;

import android.view.View;

import com.valnetec.common.skill.SkillLaunchPanelFragment;
import com.valnetec.common.ui.chat.widget.ChatBattleItemView;

public class BattleSkillClickListener implements View.OnClickListener {

    final ChatBattleItemView itemView;
    final ChatMessage message;

    public BattleSkillClickListener(ChatBattleItemView itemView, ChatMessage message) {
        this.itemView = itemView;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // Opens the skill panel for the target with its name and avatar; the tag is empty.
        SkillLaunchPanelFragment.newInstance(message.getTargetId(),
                message.getTargetName(), message.getAvatarUrl()).
                show(itemView.getActivityContext().getSupportFragmentManager(), "");
    }
}
