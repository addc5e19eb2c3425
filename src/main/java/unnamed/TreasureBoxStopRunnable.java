/*
 * Stops the box animation if one exists and schedules the activity's reset-box runnable 2000 ms
 * later. With no animation, nothing is stopped and no reset is scheduled.
 */
package unnamed;

import com.valnetec.common.game.wolf.WolfTreasureBoxActivity;

// 宝箱动画停止任务
public class TreasureBoxStopRunnable implements Runnable
{

    final WolfTreasureBoxActivity activity;

    public TreasureBoxStopRunnable( WolfTreasureBoxActivity wolfTreasureBoxActivity )
    {
        this.activity = wolfTreasureBoxActivity;
    }

    @Override
    public void run()
    {
        if( this.activity.boxAnimation != null )
        {
            this.activity.boxAnimation.stop();
            WolfTreasureBoxActivity.postRunnable( this.activity, WolfTreasureBoxActivity.getResetBoxRunnable( this.activity ), ( long ) 2000 );
        }
    }
}
