/*
 * Returning true consumes every touch event delivered to the attached view. The stored reward view
 * is never read.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.valnetec.common.game.wolf.WolfTreasureRewardView;

// 奖励视图触摸监听器，拦截所有触摸事件
public class RewardViewTouchListener implements View.OnTouchListener {


    final WolfTreasureRewardView view;

    public RewardViewTouchListener(WolfTreasureRewardView wolfTreasureRewardView) {
        this.view = wolfTreasureRewardView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
