/*
 * Handles the reward list result. On success with a non-empty list, it passes the list to the
 * activity's adapter through setTreasures and refreshes the adapter. A null or empty list leaves
 * the current rows unchanged. Failure shows the message with its code.
 */
package unnamed;

import com.valnetec.common.game.wolf.WolfTreasureBoxActivity;

import java.util.List;

// 宝箱奖励列表回调
public class TreasureRewardListCallback extends ResultCallback3
{

    final WolfTreasureBoxActivity activity;

    public TreasureRewardListCallback( WolfTreasureBoxActivity wolfTreasureBoxActivity, Object owner )
    {
        super( owner );
        this.activity = wolfTreasureBoxActivity;
    }

    @Override
    public void onResult( int code, String msg, Object data )
    {
        handleRewardList( code, msg, ( List ) data );
    }

    public void handleRewardList( int code, String msg, List<WolfPrivilegeInfo> list )
    {
        if( code == 0 )
        {
            if( list != null && list.size() > 0 )
            {
                // setTreasures must come before notifyDataSetChanged so the refresh sees the new
                // list.
                WolfTreasureBoxActivity.getAdapter( this.activity ).setTreasures( list );
                WolfTreasureBoxActivity.getAdapter( this.activity )
                        .notifyDataSetChanged();
            }
        }
        else
        {
            ToastDialogUtil.showToastWithCode( msg, code );
        }
    }
}
