package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valnetec.coco.R;

/**
 * Lights the room chat's send button up (blue, white text) while the input holds text, and greys
 * it out when the input is empty, as ChatTextWatcher does for the chat screen.
 */
class ChatInputTextWatcher implements TextWatcher {
    final RoomActivity room;

    ChatInputTextWatcher(RoomActivity room) {
        this.room = room;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            room.sendButton.setBackgroundResource(R.drawable.send_bg);
            room.sendButton.setTextColor(room.sendButton.getResources().getColor(R.color.grey));
        } else {
            room.sendButton.setBackgroundResource(R.drawable.conversationview_send_bg_blue);
            room.sendButton.setTextColor(room.sendButton.getResources().getColor(R.color.white));
        }
    }
}
