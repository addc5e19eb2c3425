/*
 * Shows the skill launch panel for the chat's target, passing its id, name and avatar URL. The
 * panel is shown through the activity's support fragment manager with an empty tag.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.SingletonChatActivity;
import com.valnetec.common.skill.SkillLaunchPanelFragment;

/**
 * 技能面板的按钮点击
 */
public class SkillPanelClickListener implements View.OnClickListener {
    final SingletonChatActivity activity;


    public SkillPanelClickListener(SingletonChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SkillLaunchPanelFragment.newInstance(activity.getTargetId(), activity.conversation.getTargetName(),
                activity.conversation.getAvatarUrL()).show(activity.getSupportFragmentManager(), "");
    }
}
