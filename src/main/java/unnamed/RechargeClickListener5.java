package unnamed;

import android.view.View;

/**
 * Handles the recharge button of the insufficient-diamonds dialog.
 */
class RechargeClickListener5 implements View.OnClickListener {

    final SkillResultHandler handler;

    RechargeClickListener5(SkillResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        // Goes through the handler to reach its adapter, whose openLaunchPanel opens the recharge page.
        handler.owner.openLaunchPanel();
    }

}
