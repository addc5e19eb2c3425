/*
 * On click, opens the radio head fragment's room menu through showRoomMenu, with no other effect.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.RoomRadioHeadFragment;

public class ReloadClickListener2 implements View.OnClickListener {
    final RoomRadioHeadFragment fragment;

    public ReloadClickListener2(RoomRadioHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showRoomMenu();
    }
}
