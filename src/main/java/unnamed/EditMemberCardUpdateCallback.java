/*
 * Result callback for the member-card update. It refreshes the fragment in every case. On rs 0 it
 * copies the card onto the member, passes the member to setGroupOptions, posts a member-update
 * event and goes back; otherwise it shows the server message.
 */
package unnamed;

import com.valnetec.coco.fragment.group.EditMemberCardFragment;

import java.util.Map;

public class EditMemberCardUpdateCallback extends ResultCallback3<Map> {

    final EditMemberCardFragment fragment;

    public EditMemberCardUpdateCallback(EditMemberCardFragment fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int rs, String message, Map data) {
        handleMemberCardResult(rs, message, data);
    }

    public void handleMemberCardResult(int rs, String message, Map map) {
        fragment.refresh();
        if (0 == rs) {
            ToastDialogUtil.showToast("修改群名片成功");
            // The response map is not read; the card stored on the fragment before sending is what
            // gets applied.
            fragment.getMember().setMem_card(fragment.getCard());
            ServiceLocator2.get(GroupApi.class).setGroupOptions(fragment.getMember());
            GroupMemberChangedEvent changedEvent = new GroupMemberChangedEvent(0, fragment.getMember());
            EventManager.getInstance().post(
                    "com.valnetec.core.manager.event.GroupEvent.TYPE_ON_UPDATE_GROUP_MEMBER",changedEvent);

            fragment.getActivity().onBackPressed();
        } else {
            ToastDialogUtil.showToast(String.format("修改群名片失败，原因%s", message));
        }
    }
}
