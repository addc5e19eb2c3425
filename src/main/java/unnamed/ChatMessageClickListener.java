/*
 * Click handler that ChatModeListener installs when its mode flag is false; each click toggles the
 * vow pool panel of the parent's activity.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.BullFightRoomActivity;

class ChatMessageClickListener implements View.OnClickListener {

    final ChatModeListener parent;

    ChatMessageClickListener(ChatModeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        BullFightRoomActivity.toggleVowPoolPanel(parent.activity);
    }
}
