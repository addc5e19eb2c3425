/*
 * Handles the result of opening a treasure. On code 0 the returned number becomes the activity's
 * new box state; any other code shows the message with its code.
 */
package unnamed;

import com.valnetec.common.game.wolf.WolfTreasureBoxActivity;

// 宝箱开启回调
public class TreasureOpenCallback extends ResultCallback3
{

    final WolfTreasureBoxActivity activity;

    public TreasureOpenCallback( WolfTreasureBoxActivity wolfTreasureBoxActivity, Object owner )
    {
        super( owner );
        this.activity = wolfTreasureBoxActivity;
    }

    @Override
    public void onResult( int code, String msg, Object data )
    {
        // Data is cast to Integer. On success, null data would throw NullPointerException when it
        // is unboxed below.
        handleOpenResult( code, msg, ( Integer ) data );
    }

    public void handleOpenResult( int code, String msg, Integer num )
    {
        if( code == 0 )
        {
            WolfTreasureBoxActivity.applyBoxState( this.activity, num.intValue() );
        }
        else
        {
            ToastDialogUtil.showToastWithCode( msg, code );
        }
    }
}
