/*
 * Handles the reply to an add-member request started by AddMemberClickListener: it closes the
 * loading dialog, then on status 0 sets that listener's member to role 2 and posts a
 * GroupMemberEvent under the member-status key, otherwise it toasts the failure with the returned
 * message.
 */
package unnamed;

import java.util.Map;

class AddMemberCallback  extends ResultCallback3 {
    final AddMemberClickListener clickListener;

    AddMemberCallback(AddMemberClickListener addMemberClickListener, Object context) {
        super(context);
        this.clickListener = addMemberClickListener;
    }

    @Override
    public void onResult(int status, String message, Object error) {
        // A non-null third argument that is not a Map throws ClassCastException here.
        handleAddResult(status, message, (Map) error);
    }

    public void handleAddResult(int status, String message, Map data) {
        ToastDialogUtil.dismissLoading();

        if (status == 0) {
            ToastDialogUtil.showToast("添加成功");
            clickListener.member.setMem_role(2);
            GroupMemberEvent event = new GroupMemberEvent(0, clickListener.member);
            EventManager.getInstance().post("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_SET_MEM_STATUS", event);
        } else {
            ToastDialogUtil.showToast(String.format("添加失败，原因%s", message));
        }
    }
}
