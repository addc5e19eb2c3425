/*
 * Click handler that only shows a toast asking the user to press the skill button first.
 */
package unnamed;

import android.view.View;

class SkillHintClickListener implements View.OnClickListener {

    final SkillAdapter2 owner;

    SkillHintClickListener(SkillAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ToastDialogUtil.showToast("请点击“技能”按纽开启技能！");
    }

}
