package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.valnetec.coco.voice.activity.VoiceRoomActivity;

/**
 * Touching the message list closes the keyboard and any open input panel; the touch still
 * scrolls the list.
 */
public class ChatListTouchListener implements View.OnTouchListener {
    final VoiceRoomActivity activity;

    public ChatListTouchListener(VoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            PanelSwitchUtil.hidePanelAndKeyboard(VoiceRoomActivity.getKeyboardPanel(activity));
            VoiceRoomActivity.resetMicIconsOf(activity);
        }
        return false;
    }
}
