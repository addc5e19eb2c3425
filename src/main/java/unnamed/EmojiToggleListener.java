package unnamed;

import android.view.View;

import com.valnetec.coco.team_topic.activity.TopicEditActivity;

/**
 * The emoji button of the topic editor: switches between the emoji panel and the keyboard.
 */
public class EmojiToggleListener implements View.OnClickListener {
    final TopicEditActivity activity;

    public EmojiToggleListener(TopicEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleFacePanel();
    }
}
