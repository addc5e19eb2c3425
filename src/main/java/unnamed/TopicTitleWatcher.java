package unnamed;

import android.text.Editable;
import android.text.TextUtils;

import com.valnetec.coco.team_topic.activity.TopicEditActivity;

/**
 * Lets a new or edited topic be published only with a title and a content (not blank).
 */
public class TopicTitleWatcher extends SimpleTextWatcher {
    final TopicEditActivity activity;

    public TopicTitleWatcher(TopicEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        update(activity);
    }

    static void update(TopicEditActivity activity) {
        boolean title = !TextUtils.isEmpty(TopicEditActivity.getTitleEdit(activity).getText().toString().trim());
        boolean content = !TextUtils.isEmpty(TopicEditActivity.getContentEdit(activity).getText().toString().trim());
        // A reply (mode 3) has no title.
        boolean ready = content && (title || TopicEditActivity.getEditMode(activity) == 3);
        TopicEditActivity.getPublishButton(activity).setEnabled(ready);
        TopicEditActivity.getPublishButton(activity).setAlpha(ready ? 1.0f : 0.4f);
    }
}
