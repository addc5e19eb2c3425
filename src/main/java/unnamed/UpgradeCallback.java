/*
 * Turns the server's answer to a skill level-up into a toast. Known codes get fixed messages, and
 * any other failure shows the server message with its code.
 */
package unnamed;

import com.valnetec.coco.skill.SkillLevelUpActivity;

/**
 * Answer to a skill level-up paid with gold: shows the outcome (the new level arrives through
 * the level-up event).
 */
public class UpgradeCallback extends ResultCallback3 {
    final SkillLevelUpActivity activity;
    final SkillSelf skill;

    public UpgradeCallback(SkillLevelUpActivity activity, Object owner, SkillSelf skill) {
        super(owner);
        this.activity = activity;
        this.skill = skill;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        // Codes are tested in order and the first match wins. For example, code 101 shows the
        // diamond message, while -111 matches no branch and falls to the last case.
        if (code == 0) {
            ToastDialogUtil.showToast("升级成功");
        } else if (code == -112) {
            ToastDialogUtil.showToast("哦偶，金币不够啦。");
        } else if (code == 101) {
            ToastDialogUtil.showToast("哦偶，钻石不够啦。");
        } else if (code == -103) {
            ToastDialogUtil.showToast("该技能已满级");
        } else if (code == -110) {
            ToastDialogUtil.showToast("你的操作过于频繁");
        } else {
            // Any code not listed above reaches here, whatever its sign, and msg is the server's
            // text.
            ToastDialogUtil.showToastWithCode(msg, code);
        }
    }
}
