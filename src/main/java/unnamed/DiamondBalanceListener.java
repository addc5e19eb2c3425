/*
 * Ignores the event type and data. On every event it re-reads the account count from the account
 * service and writes it into the activity's diamond balance text.
 */
package unnamed;

import com.valnetec.common.game.wolf.WolfTreasureBoxActivity;

// 钻石余额监听器
public class DiamondBalanceListener implements EventListener
{

    final WolfTreasureBoxActivity activity;

    public DiamondBalanceListener( WolfTreasureBoxActivity wolfTreasureBoxActivity )
    {
        this.activity = wolfTreasureBoxActivity;
    }

    @Override
    public void onEvent( String type, Object data )
    {
        int accountCount = ServiceLocator2.getService( AccountApi.class ).getAccountCount();
        // A negative count is shown as 0.
        if( accountCount < 0 )
        {
            accountCount = 0;
        }
        WolfTreasureBoxActivity.getDiamondView( this.activity )
                .setText( "钻石余额：" + String.valueOf( accountCount ) );
    }
}
