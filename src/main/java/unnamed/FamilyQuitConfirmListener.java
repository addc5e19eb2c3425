/*
 * First step of quitting a family: it shows a confirm dialog named after the family.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyMenuPop;

public class FamilyQuitConfirmListener implements View.OnClickListener {
    final FamilyMenuPop menuPop;
    final FamilyInfo member;

    public FamilyQuitConfirmListener(FamilyMenuPop menuPop, FamilyInfo member) {
        this.menuPop = menuPop;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        // Passing this to the dialog listener lets the second step reach menuPop and member when
        // the user confirms.
        UiUtils.showActionDialogWithTexts(FamilyMenuPop.getHostActivity(menuPop), "退出家族", String.format("确认退出%s吗？", member.getFamilyName()), new FamilyQuitDialogListener(this), "再考虑一下", "确定退出");
    }
}
