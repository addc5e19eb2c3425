package unnamed;

import android.text.Editable;

import com.valnetec.coco.team_topic.activity.TopicDetailActivity;

/**
 * Lets the topic screen's send button work only while the reply text is not blank.
 */
public class ReplyInputWatcher extends SimpleTextWatcher {
    final TopicDetailActivity activity;

    public ReplyInputWatcher(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean filled = s != null && s.toString().trim().length() > 0;
        TopicDetailActivity.getSendButton(activity).setEnabled(filled);
        TopicDetailActivity.getSendButton(activity).setAlpha(filled ? 1.0f : 0.4f);
    }
}
