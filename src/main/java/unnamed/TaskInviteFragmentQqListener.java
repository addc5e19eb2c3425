/*
 * QQ callback for TaskInviteFriendFragment that only logs each outcome. The log tag is read from a
 * different fragment field in each callback: from, title and image URL.
 */
package unnamed;

import android.util.Log;

import com.valnetec.coco.task.fragment.TaskInviteFriendFragment;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class TaskInviteFragmentQqListener implements IUiListener {
    final TaskInviteFriendFragment fragment;

    public TaskInviteFragmentQqListener(TaskInviteFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        Log.i(TaskInviteFriendFragment.getFrom(fragment), "QQ onCancel: ");
    }

    @Override
    public void onComplete(Object o) {
        Log.i(TaskInviteFriendFragment.getTitle(fragment), "QQ onComplete: ");
    }

    @Override
    public void onError(UiError uiError) {
        Log.i(TaskInviteFriendFragment.getImgUrl(fragment), "QQ onError: ");
    }
}
