/*
 * Result callback for loading a group member. On rs 0 it stores the member, and also keeps it as
 * the self member when the fragment's member uid equals the login uid, then redraws the card.
 * Otherwise it shows a failure toast with the message.
 */
package unnamed;

import com.valnetec.coco.fragment.group.GroupCardFragment;

public class GroupCardInfoCallback extends ResultCallback3<GroupMember> {

    final GroupCardFragment fragment;

    public GroupCardInfoCallback(GroupCardFragment fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int rs, String message, GroupMember data) {
        handleGroupInfoResult(rs, message, data);
    }

    public void handleGroupInfoResult(int rs, String message, GroupMember member) {
        if (rs == 0) {
            fragment.setMember(member);
            if (fragment.getMemberUid() == ServiceLocator2.get(UserManager.class).getLoginUid()) {
                fragment.setSelfMember(fragment.getMember());
            }
            fragment.updateCard();
        } else {
            ToastDialogUtil.showToast("获取服务器信息失败:" + message);
        }
    }
}
