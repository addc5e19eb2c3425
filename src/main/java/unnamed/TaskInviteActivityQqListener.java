/*
 * QQ callback for TaskInviteFriendActivity that only logs cancel, completion and error under the
 * activity's tag.
 */
package unnamed;

import android.util.Log;

import com.valnetec.coco.task.activity.TaskInviteFriendActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class TaskInviteActivityQqListener implements IUiListener {
    final TaskInviteFriendActivity activity;

    public TaskInviteActivityQqListener(TaskInviteFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        Log.i(activity.tag, "qq onCancel: ");
    }

    @Override
    public void onComplete(Object o) {
        Log.i(activity.tag, "QQ onComplete: ");
    }

    @Override
    public void onError(UiError uiError) {
        Log.i(activity.tag, "QQ onError: ");
    }
}
