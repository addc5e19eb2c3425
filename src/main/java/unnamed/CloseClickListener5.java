/*
 * Closes the treasure-box activity given at construction by calling finish on it whenever the
 * attached view is clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.wolf.WolfTreasureBoxActivity;

// 关闭点击监听器
public class CloseClickListener5 implements View.OnClickListener {

    final WolfTreasureBoxActivity activity;

    public CloseClickListener5(WolfTreasureBoxActivity wolfTreasureBoxActivity) {
        this.activity = wolfTreasureBoxActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
