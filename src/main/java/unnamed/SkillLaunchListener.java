/*
 * Receives skill launch results from both the launch panel and the level-up callback interface,
 * and opens the chat with the shown contact on code 0.
 */
package unnamed;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

class SkillLaunchListener implements SkillLevelUpResultCallback,
        com.valnetec.common.skill.SkillLaunchPanelFragment.SkillResultListener {
    final SkillLaunchClickListener owner;

    SkillLaunchListener(SkillLaunchClickListener skillLaunchClickListener) {
        this.owner = skillLaunchClickListener;
    }

    @Override
    public void onLaunchResult(int code, String msg, SkillActive skillActive) {
        // Any non-zero code is ignored without a message.
        if (code == 0) {
            ContactDetailFragment.startChat(this.owner.fragment);
        }
    }

    /** The common launch panel's answer: same as onLaunchResult. */
    @Override
    public void onSkillResult(int code, String error, SkillActive request) {
        onLaunchResult(code, error, request);
    }
}
