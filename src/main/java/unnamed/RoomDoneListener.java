/*
 * Starts room creation when the keyboard's done action fires or an Enter key event arrives on the
 * field.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.valnetec.coco.voice.activity.CreateVoiceRoomActivity;

public class RoomDoneListener implements TextView.OnEditorActionListener {

    public RoomDoneListener(CreateVoiceRoomActivity father) {
        this.activity = father;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // event can be null for plain editor actions, so it is checked before its key code is
        // read.
        if ((actionId == EditorInfo.IME_ACTION_DONE) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            CreateVoiceRoomActivity.invokeCreateRoom(this.activity);
            // Returning true consumes the action.
            handled = true;
        }
        return handled;
    }

    final CreateVoiceRoomActivity activity;
}
