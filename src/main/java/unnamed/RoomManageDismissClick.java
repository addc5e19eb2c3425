/*
 * Click handler whose only action is to dismiss the room management fragment; no request is sent.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.RoomManageFragment;

public class RoomManageDismissClick implements View.OnClickListener
{
    final RoomManageFragment fragment;

    public RoomManageDismissClick(RoomManageFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.dismiss();
    }
}
