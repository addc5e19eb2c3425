/*
 * Restores the emoji button's face icon when focus changes with isCloseEmoji true; a false value
 * leaves the icon unchanged.
 */
package unnamed;

import com.valnetec.common.R;
import com.valnetec.common.room.VoiceRoomActivity;

public class FaceBackgroundListener implements OnFocusChangeCallback {
    final VoiceRoomActivity activity;

    public FaceBackgroundListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChanged(boolean isCloseEmoji) {
        if (isCloseEmoji) {
            this.activity.faceBtn.setImageResource(R.drawable.face_bg);
        }
    }
}
