/*
 * Receives picks from the emoji panel and applies them to the chat input. The delete icon is sent
 * as a key press, and any other item with non-empty text is inserted as an emoji.
 */
package unnamed;

import android.text.TextUtils;
import android.view.KeyEvent;

import com.valnetec.common.R;
import com.valnetec.common.room.VoiceRoomActivity;

public class RoomChatInputListener implements ResultCallback2 {
    final VoiceRoomActivity activity;

    public RoomChatInputListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(CharacterInfo item) {
        // Items are told apart by drawable id; an item that is not the delete icon and has empty
        // text is ignored.
        if (item.getId() == R.drawable.icon2_delet_02) {
            // This behaves like one backspace press in the input field.
            KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            this.activity.inputEdit.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
        } else if (!TextUtils.isEmpty(item.getCharacter())) {
            EmojiParser.getInstance().insertEmoji(this.activity, this.activity.inputEdit, item);
        }
    }
}
