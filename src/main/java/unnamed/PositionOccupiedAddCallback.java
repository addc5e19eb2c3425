/*
 * Handles the reply to adding the member in an occupied seat. In every case the dialog and loading
 * indicator close first. Codes 0 and -5 both toast success. Code -11 opens an AddFriendDialog for
 * the fragment's target member, using the room title, or an empty name when there are no room
 * settings. Any other code toasts the server message.
 */
package unnamed;

import com.valnetec.common.room.dialog.PositionOcuppiedFragment;

public class PositionOccupiedAddCallback extends ResultCallback3 {
    final PositionOcuppiedFragment fragment;

    public PositionOccupiedAddCallback(PositionOcuppiedFragment fragment, Object state) {
        super(state);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object state) {
        fragment.dismiss();
        ToastDialogUtil.dismissLoading();
        if (code == 0 || code == -5) {
            ToastDialogUtil.showToast("添加成功");
        } else if (code == -11) {
            MainApi mainApi = ServiceLocator2.getService(MainApi.class);
            VoiceRoomInfo room = mainApi.getSettings();
            String roomName;
            if (room == null) {
                roomName = "";
            } else {
                roomName = room.getTitle();
            }
            // The target member comes from the static PositionOcuppiedFragment.getTargetMember,
            // not from this callback's state.
            AddFriendDialog addFriendDialog = new AddFriendDialog(fragment.getActivity(), 1,
                    PositionOcuppiedFragment.getTargetMember().uid, 7, 0, roomName,
                    "加群组");
            addFriendDialog.show();
        } else {
            ToastDialogUtil.showToast(String.format("申请失败,原因：%s", message));
        }
    }
}
