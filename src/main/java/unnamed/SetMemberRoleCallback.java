package unnamed;

import com.valnetec.coco.fragment.group.GroupCardFragment;

/**
 * Result of setting the role of the member shown on a group card: on success the member takes the
 * new role, the change is broadcast and the card is redrawn.
 */
public class SetMemberRoleCallback extends ResultCallback3 {
    final GroupCardFragment fragment;
    final int role;

    public SetMemberRoleCallback(GroupCardFragment fragment, Object owner, int role) {
        super(owner);
        this.fragment = fragment;
        this.role = role;
    }

    @Override
    public void onResult(int code, String message, Object data) {
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            ToastDialogUtil.showToast("设置成功");
            GroupMember member = fragment.getMember();
            if (member != null) {
                member.setMem_role(role);
                EventManager.getInstance().post("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_SET_MEM_STATUS",
                        new GroupMemberEvent(0, member));
            }
            if (fragment.isAdded()) {
                fragment.updateCard();
            }
        } else {
            ToastDialogUtil.showToast(String.format("设置失败，原因%s", message));
        }
    }
}
