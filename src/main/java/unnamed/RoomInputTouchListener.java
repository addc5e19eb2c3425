package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * Touching the text input brings up the keyboard in place of any open panel.
 */
public class RoomInputTouchListener implements View.OnTouchListener {
    final VoiceRoomActivity activity;

    public RoomInputTouchListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            VoiceRoomActivity.getKeyboardPanel(activity).hidePanel();
            VoiceRoomActivity.resetMicIconsOf(activity);
        }
        return false;
    }
}
