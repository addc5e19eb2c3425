/*
 * Switches the chat input between text entry and its other state. true clears edit focus, resets
 * the icons and shows the text icon; false focuses the edit field and restores the face icon.
 */
package unnamed;

import com.valnetec.common.R;
import com.valnetec.common.room.VoiceRoomActivity;

public class InputFocusListener implements OnStateChangeListener {
    final VoiceRoomActivity activity;

    public InputFocusListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(boolean hasFocus) {
        if (hasFocus) {
            this.activity.inputEdit.clearFocus();
            VoiceRoomActivity.resetInputIconsOf(this.activity);
            this.activity.faceBtn.setImageResource(R.drawable.input_text_bg);
            return;
        }
        this.activity.inputEdit.requestFocus();
        this.activity.faceBtn.setImageResource(R.drawable.face_bg);
    }
}
