/*
 * When a privilege is selected, shows its detail dialog through the root activity's support
 * fragment manager under the fixed tag "WolfPrivilegeDetailDialog".
 */
package unnamed;

import com.valnetec.common.game.wolf.WolfPrivilegeDetailDialog;
import com.valnetec.common.game.wolf.WolfTreasureBoxActivity;

// 特权详情回调
public class PrivilegeDetailCallback implements TreasureSelectListener
{

    final WolfTreasureBoxActivity activity;

    public PrivilegeDetailCallback( WolfTreasureBoxActivity wolfTreasureBoxActivity )
    {
        this.activity = wolfTreasureBoxActivity;
    }

    @Override
    public void onSelect( WolfPrivilegeInfo wolfPrivilegeInfo )
    {
        // A null selection is ignored, so no dialog opens.
        if( wolfPrivilegeInfo != null )
        {
            // 弹出特权详情对话框
            WolfPrivilegeDetailDialog.newInstance( this.activity, wolfPrivilegeInfo )
                    .show( this.activity.getRootActivity().getSupportFragmentManager(), "WolfPrivilegeDetailDialog" );
        }
    }
}
