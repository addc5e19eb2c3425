package unnamed;

import com.valnetec.common.game.wolf.WolfTreasureBoxActivity;

// 宝箱开启回调
public class TreasureOpenCallback extends ResultCallback3
{

    final WolfTreasureBoxActivity activity;

    public TreasureOpenCallback( WolfTreasureBoxActivity wolfTreasureBoxActivity, Object obj )
    {
        super( obj );
        this.activity = wolfTreasureBoxActivity;
    }

    @Override
    public void onResult( int i, String str, Object obj )
    {
        // On success the data must be an Integer box state, since it is unboxed with intValue.
        handleOpenResult( i, str, ( Integer ) obj );
    }

    public void handleOpenResult( int i, String str, Integer num )
    {
        if( i == 0 )
        {
            // Only a zero code applies the returned state; any other code shows the message and
            // keeps the current state.
            WolfTreasureBoxActivity.applyBoxState( this.activity, num.intValue() );
        }
        else
        {
            ToastDialogUtil.showToastWithCode( str, i );
        }
    }
}
