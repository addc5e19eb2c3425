/*
 * Closes the delete-topic dialog once the request answers, after toasting the message and code
 * when the code is not 0.
 */
package unnamed;

import com.valnetec.coco.team_topic.fragment.DeleteTopicFragment;

/**
 * The topic was deleted (the lists hear TYPE_TOPIC_DELETE): the dialog closes.
 */
public class DeleteTopicCallback extends ResultCallback3<Object> {
    final DeleteTopicFragment fragment;

    public DeleteTopicCallback(DeleteTopicFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        if (code != 0) {
            ToastDialogUtil.showToastWithCode(msg, code);
        }
        // Also runs on failure, so the dialog never stays open after an answer.
        fragment.dismiss();
    }
}
