/*
 * Every touch on its view, not only a release, posts a new ChatScrollToBottomTask to run 100 ms
 * later on the content layout.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.valnetec.coco.activity.ChatActivity;

public class ChatScrollTouchListener2 implements View.OnTouchListener {
    public ChatScrollTouchListener2(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Runnable task = new ChatScrollToBottomTask(this);
        activity.contentLayout.postDelayed(task, 100L);
        // False keeps the touch flowing to the view.
        return false;
    }

    final ChatActivity activity;
}
