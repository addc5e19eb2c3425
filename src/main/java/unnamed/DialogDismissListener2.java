package unnamed;

import android.content.DialogInterface;

import com.valnetec.coco.team_topic.activity.TopicEditActivity;

/**
 * When the topic editor's loading dialog is dismissed (back pressed), its request is dropped.
 */
public class DialogDismissListener2 implements DialogInterface.OnDismissListener {
    final TopicEditActivity activity;

    public DialogDismissListener2(TopicEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ServiceLocator2.release(activity);
    }
}
