package unnamed;

import android.view.KeyEvent;

import com.valnetec.coco.team_topic.activity.TopicDetailActivity;

/**
 * The back key in the reply input closes the reply panel.
 */
public class InputKeyPressedListener implements KeyPressedListener2 {
    final TopicDetailActivity activity;

    public InputKeyPressedListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyPressed(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.hideReplyPanel();
        }
    }
}
