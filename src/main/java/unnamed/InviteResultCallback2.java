/*
 * Result callback for the invite request that turns each result into an InviteResultTask carrying
 * the code and message, posted through the application object so the activity's loading and toast
 * updates run from that post rather than inside this callback.
 */
package unnamed;

import com.valnetec.coco.activity.InviteGroupMemberActivity;
import com.valnetec.coco.app.CocoApplication;

import java.util.Map;

public class InviteResultCallback2 extends ResultCallback3 {
    final InviteGroupMemberActivity activity;

    public InviteResultCallback2(InviteGroupMemberActivity inviteGroupMemberActivity, Object owner) {
        super(owner);
        this.activity = inviteGroupMemberActivity;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        onInviteResult(code, msg, (Map) data);
    }

    public void onInviteResult(int code, String msg, Map result) {
        CocoApplication.getInstance().post(new InviteResultTask(this, code, msg));
    }
}
