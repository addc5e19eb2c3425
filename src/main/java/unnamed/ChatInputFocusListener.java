/*
 * On a true state the chat input loses focus, the buttons are reset and the emoji button shows the
 * emo icon; on false the input regains focus and the emoji button shows icon_face_pressed.
 */
package unnamed;

import com.valnetec.coco.R;

import com.valnetec.coco.activity.ChatActivity;

public class ChatInputFocusListener implements OnStateChangeListener {
    public ChatInputFocusListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public void onStateChanged(boolean stateChanged) {
        if (stateChanged) {
            activity.inputEdit.clearFocus();
            ChatActivity.resetButtons(activity);
            ChatActivity.getEmojiButton(activity).setImageResource(R.drawable.emo);
        } else {
            activity.inputEdit.requestFocus();
            ChatActivity.getEmojiButton(activity).setImageResource(R.drawable.icon_face_pressed);
        }
    }

    final ChatActivity activity;
}
