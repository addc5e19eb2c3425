/*
 * Applies choices from the face picker to the chat activity's input field, using the CharacterInfo
 * id to tell the delete face apart from ordinary faces.
 */
package unnamed;

import com.valnetec.coco.R;

import android.text.TextUtils;
import android.view.KeyEvent;

import com.valnetec.coco.activity.ChatActivity;

public class ChatInputActionListener implements ResultCallback2 {

    public ChatInputActionListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public void onResult(CharacterInfo ci) {
        // The delete face sends a backspace to the input. Entries without a
        // character are ignored.
        if (ci.getId() == R.drawable.delete_face) {
            // The key code goes straight to the input's onKeyDown, so it deletes as one key press
            // without passing through the soft keyboard.
            KeyEvent kv = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            activity.inputEdit.onKeyDown(KeyEvent.KEYCODE_DEL, kv);
        } else if (!TextUtils.isEmpty(ci.getCharacter())) {
            EmojiParser.getInstance().insertFace(activity, activity.inputEdit, ci);
        }
    }

    final ChatActivity activity;
}
