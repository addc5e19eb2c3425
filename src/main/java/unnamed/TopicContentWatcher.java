package unnamed;

import android.text.Editable;

import com.valnetec.coco.team_topic.activity.TopicEditActivity;

/**
 * The content field's side of TopicTitleWatcher: the publish button follows both fields.
 */
public class TopicContentWatcher extends SimpleTextWatcher {
    final TopicEditActivity activity;

    public TopicContentWatcher(TopicEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        TopicTitleWatcher.update(activity);
    }
}
