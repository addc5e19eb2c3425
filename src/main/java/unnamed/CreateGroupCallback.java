/*
 * Handles the server reply to a group-creation check for a GroupFragment. It closes the loading
 * dialog, then either opens CreateGroupActivity or shows a toast; the screen opens only when the
 * reply succeeds and the current count is still below the maximum.
 */
package unnamed;

import android.content.Intent;

import com.valnetec.coco.activity.group.CreateGroupActivity;
import com.valnetec.coco.fragment.contact.GroupFragment;

import java.util.Map;

public class CreateGroupCallback extends ResultCallback3 {

    final GroupFragment fragment;

    public CreateGroupCallback(GroupFragment groupFragment, Object src) {
        super(src);
        this.fragment = groupFragment;
    }

    @Override
    public void onResult(int code, String message, Object data) {
        // data must be a map with both "max" and "cur"; a missing key fails when it is unboxed
        // into an int.
        Map<String, Integer> obj = (Map<String, Integer>) data;
        handleCreateGroupResult(code, message, obj);
    }

    public void handleCreateGroupResult(int code, String message, Map<String, Integer> obj) {
        // Dismissed before any branch, so the dialog closes on success, on the limit case and on
        // failure.
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            int max = obj.get("max");
            int current = obj.get("cur");
            // Example: max 5 with cur 5 shows the limit toast, while max 5 with cur 3 opens the
            // creation screen.
            if (max <= current) {
                ToastDialogUtil.showToast("已经达到创建群组的上限，不能创建更多的群了哦");
            } else {
                Intent intent = new Intent(fragment.getActivity(), CreateGroupActivity.class);
                fragment.startActivity(intent);
            }
        } else {
            ToastDialogUtil.showToast(String.format("访问服务器失败，原因%s", message));
        }
    }
}
