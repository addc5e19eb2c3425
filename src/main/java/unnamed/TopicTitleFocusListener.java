package unnamed;

import android.view.View;

import com.valnetec.coco.team_topic.activity.TopicEditActivity;

/**
 * When the title takes the focus, the emoji panel closes (emoji go into the content only).
 */
public class TopicTitleFocusListener implements View.OnFocusChangeListener {
    final TopicEditActivity activity;

    public TopicTitleFocusListener(TopicEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.closeFacePanel(false);
        }
    }
}
