/*
 * Starts the box animation only if one exists and the box is not yet opened, then schedules the
 * activity's show-reward runnable 500 ms later. Otherwise nothing runs and no reward display is
 * scheduled.
 */
package unnamed;

import com.valnetec.common.game.wolf.WolfTreasureBoxActivity;

// 宝箱动画开始任务
public class TreasureBoxStartRunnable implements Runnable
{

    final WolfTreasureBoxActivity activity;

    public TreasureBoxStartRunnable( WolfTreasureBoxActivity wolfTreasureBoxActivity )
    {
        this.activity = wolfTreasureBoxActivity;
    }

    @Override
    public void run()
    {
        if( this.activity.boxAnimation != null && !WolfTreasureBoxActivity.isOpened( this.activity ) )
        {
            this.activity.boxAnimation.start();
            WolfTreasureBoxActivity.postRunnable( this.activity, WolfTreasureBoxActivity.getShowRewardRunnable( this.activity ), ( long ) 500 );
        }
    }
}
