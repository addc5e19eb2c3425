package unnamed;

import android.view.View;

import com.valnetec.coco.team_topic.activity.TopicEditActivity;

/**
 * When the content takes the focus, the emoji panel gives way to the keyboard.
 */
public class ContentFocusListener implements View.OnFocusChangeListener {
    final TopicEditActivity activity;

    public ContentFocusListener(TopicEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.closeFacePanel(true);
        }
    }
}
