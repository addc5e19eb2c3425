package unnamed;

import android.view.View;

import com.valnetec.coco.team_topic.activity.TopicEditActivity;

/**
 * Tapping the content closes the emoji panel and brings the keyboard back.
 */
public class ContentClickListener implements View.OnClickListener {
    final TopicEditActivity activity;

    public ContentClickListener(TopicEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeFacePanel(true);
    }
}
