package unnamed;

import android.content.DialogInterface;

import com.valnetec.coco.team_topic.activity.TopicDetailActivity;

/**
 * When the topic screen's loading dialog is dismissed, its pending requests are dropped.
 */
public class DialogDismissListener implements DialogInterface.OnDismissListener {
    final TopicDetailActivity activity;

    public DialogDismissListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ServiceLocator2.release(activity);
    }
}
