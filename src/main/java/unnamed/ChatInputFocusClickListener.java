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
        // Open popups are closed first so they do not cover the input field.
        if ((room.firstPopup != null && room.firstPopup.isShowing()) ||
                (room.secondPopup != null && room.secondPopup.isShowing())) {
            room.dismissPopups();
        }
        room.prepareInputField();
        // The field is made focusable before requestFocus, which otherwise may not take focus.
        room.inputField.setFocusable(true);
        room.inputField.setFocusableInTouchMode(true);
        room.inputField.requestFocus();
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        room.inputManager.showSoftInput(room.inputField, InputMethodManager.SHOW_FORCED);
    }
}
