/*
 * Handles the reply to a remove request started by RemoveMemberClickListener2: it closes the
 * loading dialog, then on status 0 sets the listener's member to role 99 and posts a
 * GroupMemberEvent under the member-status key, otherwise it toasts the failure with the returned
 * message.
 */
package unnamed;

import java.util.Map;

class RemoveMemberCallback2 extends ResultCallback3 {
    final RemoveMemberClickListener2 clickListener;

    RemoveMemberCallback2(RemoveMemberClickListener2 removeMemberClickListener2, Object context) {
        super(context);
        this.clickListener = removeMemberClickListener2;
    }

    @Override
    public void onResult(int status, String message, Object error) {
        // A non-null third argument that is not a Map throws ClassCastException here.
        handleRemoveResult(status, message, (Map) error);
    }

    public void handleRemoveResult(int status, String message, Map data) {
        ToastDialogUtil.dismissLoading();

        if (status == 0) {
            ToastDialogUtil.showToast("撤销成功");
            clickListener.member
                .setMem_role(99);
            GroupMemberEvent event = new GroupMemberEvent(0,
                    clickListener.member);
            EventManager.getInstance().post(
                    "com.valnetec.core.manager.event.GroupEvent.TYPE_ON_SET_MEM_STATUS", event);
        } else {
            ToastDialogUtil.showToast(String.format("撤销失败，原因%s", message));
        }
    }
}
