/*
 * Handles the reply to a kick-member request and closes the member management fragment afterwards,
 * whatever the result.
 */
package unnamed;

import com.valnetec.common.room.member.MemberManageFragment;

import java.util.Map;

public class KickMemberCallback2 extends ResultCallback3 {
    final MemberManageFragment fragment;

    public KickMemberCallback2(MemberManageFragment fragment, Object context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String desc, Object value) {
        handleKickResult(code, desc, (Map) value);
    }

    /**
     * On code 0 it posts the room-member refresh event with a new IndexedValue, then shows a
     * success toast. Any other code shows a failure toast with the server's description.
     */
    public void handleKickResult(int code, String desc, Map value) {
        if (code == 0) {
            EventManager.getInstance().post("com.valnetec.core.manager.event.TYPE_REFRESH_VOICE_ROOM_MEMBER", new IndexedValue());
            ToastDialogUtil.showToast("成功将该队员踢出房间");
        } else {
            ToastDialogUtil.showToast("操作失败,原因:" + desc);
        }
        fragment.dismiss();
    }
}
