package unnamed;

import android.view.View;

class ChatInputDelayedFocusListener implements View.OnClickListener {
    final RoomActivity room;

    ChatInputDelayedFocusListener(RoomActivity room) {
        this.room = room;
    }

    @Override
    public void onClick(View v) {
        if ((room.firstPopup != null && room.firstPopup.isShowing()) ||
                (room.secondPopup != null && room.secondPopup.isShowing())) {
            room.dismissPopups();
        }
        room.prepareInputField();
        room.inputField.setFocusable(true);
        room.inputField.setFocusableInTouchMode(true);
        room.inputField.requestFocus();
        // The keyboard is shown 500 ms later instead of at once.
        room.handler.postDelayed(new SoftInputShowTask(this), 500L);
    }
}
