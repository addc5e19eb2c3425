/*
 * On click, has the treasure-box activity open the treasure through its static callOpenTreasure
 * helper. The clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.wolf.WolfTreasureBoxActivity;

// 宝箱行动监听器，处理宝箱点击事件
public class TreasureBoxActionListener implements View.OnClickListener {

    final WolfTreasureBoxActivity activity;

    public TreasureBoxActionListener(WolfTreasureBoxActivity wolfTreasureBoxActivity) {
        this.activity = wolfTreasureBoxActivity;
    }

    @Override
    public void onClick(View view) {
        WolfTreasureBoxActivity.callOpenTreasure(this.activity);
    }
}
