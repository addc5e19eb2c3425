/*
 * Handles the reply about group-count limits. It always hides the loading indicator first. On
 * success it either toasts that the limit is reached or opens CreateGroupActivity with
 * set_fans_group set to true; on failure it toasts the server message.
 */
package unnamed;

import android.content.Intent;

import com.valnetec.coco.activity.group.CreateGroupActivity;
import com.valnetec.coco.voice.fragment.VRSetFansGroupFragment;

import java.util.Map;

public class CreateGroupLimitCallback extends ResultCallback3 {
    final VRSetFansGroupFragment fragment;
    
    public CreateGroupLimitCallback(VRSetFansGroupFragment fragment, Object outerClass) {
        super(outerClass);
        this.fragment = fragment;
    }
    
    @Override
    public void onResult(int code, String msg, Object data) {
        handleCreateLimit(code, msg, (Map) data);
    }
    
    public void handleCreateLimit(int code, String msg, Map data) {
        fragment.hideLoading();
        if (code == 0) {
            // The reply must hold both "max" and "cur" as non-null Integers, because intValue is
            // called on each of them below.
            Integer max = (Integer) data.get("max");
            Integer cur = (Integer) data.get("cur");
            
            // Equal counts already block creation: max 5 and cur 5 give 5 <= 5 and the toast,
            // while cur 4 opens the activity.
            if (max.intValue() <= cur.intValue()) {
                ToastDialogUtil.showToast("已经达到创建群组的上限，不能创建更多的群了哦");
            } else {
                Intent intent = new Intent(fragment.getActivity(), CreateGroupActivity.class);
                intent.putExtra("set_fans_group", true);
                fragment.startActivity(intent);
            }
        } else {
            ToastDialogUtil.showToast(String.format("访问服务器失败，原因%s", msg));
        }
    }
}
