/*
 * Shows a toast for the result of a skill request, choosing the text by result code.
 */
package unnamed;

class SkillUnlockCallback extends ResultCallback3
{
    final SkillAdapter parent;
    final String message;
    final SkillSelf skill;

    SkillUnlockCallback(SkillAdapter parent, Object owner, String message, SkillSelf skill)
    {
        super(owner);
        this.parent = parent;
        this.message = message;
        this.skill = skill;
    }

    public void onResult(int code, String message, Object data)
    {
        if (code == 0)
        {
            // Code 0 shows the success text given at construction, not the message from the
            // result.
            ToastDialogUtil.showToast(this.message);
        }
        else
        {
            if (code == -104)
            {
                // Code -104 names the user level needed, e.g. a next unlock level of 10 puts Lv10
                // in the text.
                ToastDialogUtil.showToast(String.format("等级达到Lv%d才能解锁", new Object[]{Integer.valueOf(this.skill.getNextUnlockUserLvl())}));
                return;
            }
            if (code == -106)
            {
                ToastDialogUtil.showToast("升级失败");
            }
            else
            {
                // Any other failure shows the message from the result together with its code.
                ToastDialogUtil.showToastWithCode(message, code);
                return;
            }
        }
    }
}
