/*
 * Handles the server result of claiming the daily treasure box. The loading indicator is dismissed
 * first in every case. Success and code -1 both set box state 1. Only success posts the daily-box
 * event and shows the returned rewards. Any other code shows the message with its code.
 */
package unnamed;

import com.valnetec.common.game.wolf.WolfTreasureBoxActivity;

import java.util.List;

// 每日宝箱领取回调
public class DailyTreasureGetCallback extends ResultCallback3
{

    final WolfTreasureBoxActivity activity;

    public DailyTreasureGetCallback( WolfTreasureBoxActivity wolfTreasureBoxActivity, Object owner )
    {
        super( owner );
        this.activity = wolfTreasureBoxActivity;
    }

    @Override
    public void onResult( int code, String msg, Object data )
    {
        // Unchecked cast: a non-null value that is not a List throws ClassCastException here.
        handleDailyTreasureResult( code, msg, ( List ) data );
    }

    public void handleDailyTreasureResult( int code, String msg, List<WolfTreasureInfo> list )
    {
        ToastDialogUtil.dismissLoading();
        if( code == 0 )
        {
            WolfTreasureBoxActivity.applyBoxState( this.activity, 1 );
            EventManager.getInstance()
                    .post( "com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_DAILY_TREASURE_BOX_GET_EVENT", 0 );
            // Rewards are shown only for a non-empty list. A null or empty list still counts as a
            // successful claim, so the state and event above still apply.
            if( list != null && list.size() > 0 )
            {
                WolfTreasureBoxActivity.getRewardView( this.activity )
                        .showRewards( list );
            }
        }
        else if( code == -1 )
        {
            // 今日已领取
            WolfTreasureBoxActivity.applyBoxState( this.activity, 1 );
            ToastDialogUtil.showToast( "今天的宝箱已经领取了哦" );
        }
        else
        {
            ToastDialogUtil.showToastWithCode( msg, code );
        }
    }
}
