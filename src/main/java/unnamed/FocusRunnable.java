package unnamed;

import android.widget.EditText;

import com.valnetec.coco.team_topic.activity.TopicEditActivity;

/**
 * Shows the keyboard for an input of the topic editor once it has the focus.
 */
public class FocusRunnable implements Runnable {
    final TopicEditActivity activity;
    final EditText editText;

    public FocusRunnable(TopicEditActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void run() {
        activity.showKeyboard(editText);
    }
}
