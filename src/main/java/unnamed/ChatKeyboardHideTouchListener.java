/*
 * When a touch on its view is released, hides the soft keyboard for the chat panel and resets the
 * input buttons.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.valnetec.coco.activity.ChatActivity;

public class ChatKeyboardHideTouchListener implements View.OnTouchListener {
    public ChatKeyboardHideTouchListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            PanelSwitchUtil.hideKeyboard(ChatActivity.getPanelLayout(activity));
            ChatActivity.resetButtons(activity);
        }
        // Returning false leaves the touch unconsumed, so the view still scrolls and clicks.
        return false;
    }

    final ChatActivity activity;
}
