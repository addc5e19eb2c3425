/*
 * Handles the room list reply for the member room fragment, which it reaches through its refresh
 * listener. It ends the pull-to-refresh state, then puts the rooms in the adapter on success or
 * shows the message and code on failure.
 */
package unnamed;

import com.valnetec.coco.family.FamilyMemberRoomFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;

import java.util.List;

class MemberRoomCallback extends ResultCallback3
{
    final MemberRoomRefreshListener parent;
    MemberRoomCallback(MemberRoomRefreshListener listener, Object owner)
    {
        super(owner);
        parent = listener;
    }

    public void onRoomList(int result, String msg, List<FamilyRoomInfo> rooms)
    {
        FamilyMemberRoomFragment fmrf = parent.fragment;
        PullToRefreshListView listView = FamilyMemberRoomFragment.getListView(fmrf);
        // The refresh state is reset first, so the spinner stops on failure as well as on success.
        listView.setRefreshState(5);
        if (result == 0)
        {
            FamilyRoomAdapter adapter = FamilyMemberRoomFragment.getAdapter2(parent.fragment);
            adapter.setItems(rooms);
        }
        else
        {
            ToastDialogUtil.showToastWithCode(msg, result);
        }
    }

    @Override
    public void onResult(int code, String message, Object data)
    {
        List list = (List)data;
        onRoomList(code, message, list);
    }
}
