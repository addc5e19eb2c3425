/*
 * Click handler that closes any open input or grid popup, switches the room to text input and
 * focuses its edit box. It then forces the soft keyboard open in the same call.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ChatInputFocusClickListener implements View.OnClickListener {
    final RoomActivity room;

    ChatInputFocusClickListener(RoomActivity room) {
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
        // Both focusable flags are set before requestFocus, because a view that is not focusable
        // cannot take focus.
        room.inputEdit.requestFocus();
        room.inputMethodManager.showSoftInput(room.inputEdit, InputMethodManager.SHOW_FORCED);
    }
}
