/*
 * Opens the recharge page with the activity of BossSkillClickHandler's fragment when the
 * low-diamond dialog's action is clicked.
 */
package unnamed;

import android.view.View;

class RechargeConfirmClickListener implements View.OnClickListener {

    final BossSkillClickHandler parent;

    RechargeConfirmClickListener(BossSkillClickHandler owner) {
        parent = owner;
    }

    @Override
    public void onClick(View v) {
        DifferenceHandler.getHandler(NavigatorModule.class).openRechargePage(parent.fragment.getActivity(), "");
    }
}
