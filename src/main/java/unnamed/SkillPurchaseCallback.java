/*
 * Turns the result code of a skill upgrade request into a toast.
 */
package unnamed;

class SkillPurchaseCallback extends ResultCallback3 {
    final SkillGroupAdapter adapter;
    final String message;
    final SkillSelf skill;

    SkillPurchaseCallback(SkillGroupAdapter adapterVar, Object contextObject, String successHit, SkillSelf selectedSkill) {
        super(contextObject);
        adapter = adapterVar;
        message = successHit;
        skill = selectedSkill;
    }

    @Override
    public void onResult(int onResultInt, String onResultString, Object onResultObject) {
        // Code 0 shows the caller's success text, -104 shows the required user level from
        // getNextUnlockUserLvl, -106 a fixed failure text, and any other code shows onResultString
        // with the code.
        if (onResultInt == 0) {
            ToastDialogUtil.showToast(message);
        } else if (onResultInt == -104) {
            ToastDialogUtil.showToast(String.format("等级达到Lv%d才能解锁",skill.getNextUnlockUserLvl()));
        } else if (onResultInt == -106){
            ToastDialogUtil.showToast("升级失败");
        } else {
            ToastDialogUtil.showToastWithCode(onResultString, onResultInt);
        }
    }
}
