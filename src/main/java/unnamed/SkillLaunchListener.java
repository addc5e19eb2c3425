package unnamed;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

/**
 * Opens the chat after a skill launch.
 */
class SkillLaunchListener implements SkillLevelUpResultCallback {
    final SkillLaunchClickListener owner;

    SkillLaunchListener(SkillLaunchClickListener skillLaunchClickListener) {
        this.owner = skillLaunchClickListener;
    }

    @Override
    public void onLaunchResult(int i, String str, SkillActive skillActive) {
        // Only result code 0 opens the chat; other codes are ignored silently.
        if (i == 0) {
            ContactDetailFragment.openChatAction(this.owner.fragment);
        }
    }
}
