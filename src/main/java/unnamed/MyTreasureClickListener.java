/*
 * On click, opens the user's own treasure screen, started from the root activity of the
 * treasure-box activity given at construction.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.wolf.MyWolfTreasureActivity;
import com.valnetec.common.game.wolf.WolfTreasureBoxActivity;

// 我的宝箱点击监听器
public class MyTreasureClickListener implements View.OnClickListener {

    final WolfTreasureBoxActivity activity;

    public MyTreasureClickListener(WolfTreasureBoxActivity wolfTreasureBoxActivity) {
        this.activity = wolfTreasureBoxActivity;
    }

    @Override
    public void onClick(View view) {
        MyWolfTreasureActivity.start(this.activity.getRootActivity());
    }
}
