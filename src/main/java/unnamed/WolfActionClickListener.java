/*
 * On click, opens the recharge page through the navigator module handler from the treasure-box
 * activity's root activity, passing the fixed string "My...".
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.wolf.WolfTreasureBoxActivity;

// 点击后打开充值页面
public class WolfActionClickListener implements View.OnClickListener {

    final WolfTreasureBoxActivity activity;

    public WolfActionClickListener(WolfTreasureBoxActivity wolfTreasureBoxActivity) {
        this.activity = wolfTreasureBoxActivity;
    }

    @Override
    public void onClick(View view) {
        DifferenceHandler.getHandler(NavigatorModule.class)
                .openRechargePage(this.activity.getRootActivity(), "My...");
    }
}
