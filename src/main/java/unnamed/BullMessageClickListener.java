/*
 * Click handler that ChatModeListener installs when its mode flag is true; each click toggles the
 * expression panel of the parent's activity.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.BullFightRoomActivity;

class BullMessageClickListener implements View.OnClickListener {

    final ChatModeListener parent;

    BullMessageClickListener(ChatModeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        BullFightRoomActivity.toggleExpressionPanel(parent.activity);
    }
}
