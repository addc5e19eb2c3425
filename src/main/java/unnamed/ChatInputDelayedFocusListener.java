/*
 * Click handler that closes any open input or grid popup, switches the room to text input and
 * focuses the edit box. It then shows the keyboard 500 ms later, through SoftInputShowTask posted
 * on the room's handler.
 */
package unnamed;

import android.view.View;

class ChatInputDelayedFocusListener implements View.OnClickListener {
    final RoomActivity room;

    ChatInputDelayedFocusListener(RoomActivity room) {
        this.room = room;
    }

    @Override
    public void onClick(View v) {
        if ((room.inputPopup != null && room.inputPopup.isShowing()) ||
                (room.gridPopup != null && room.gridPopup.isShowing())) {
            room.hidePopups();
        }
        room.switchToTextInput();
        room.inputEdit.setFocusable(true);
        room.inputEdit.setFocusableInTouchMode(true);
        room.inputEdit.requestFocus();
        room.handler.postDelayed(new SoftInputShowTask(this), 500L);
    }
}
