package unnamed;

import android.widget.EditText;

import com.valnetec.coco.team_topic.activity.TopicEditActivity;

/**
 * Brings the cursor of the topic editor's content back into view after the keyboard or the emoji
 * panel resized the screen.
 */
public class ContentScrollRunnable implements Runnable {
    final TopicEditActivity activity;

    public ContentScrollRunnable(TopicEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EditText content = TopicEditActivity.getContentEdit(activity);
        content.setSelection(content.getSelectionStart());
        content.requestFocus();
    }
}
