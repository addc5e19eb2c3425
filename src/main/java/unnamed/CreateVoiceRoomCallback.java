/*
 * Handles the server result of creating a voice room and always hides the loading indicator first.
 * Code 0 records analytics event "38", toasts success, goes back from the create screen and
 * rejoins the current room. Code 6 shows the room-limit dialog. Any other code shows a dialog
 * quoting the raw code and message.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.CreateVoiceRoomFragment;
import com.valnetec.core.CocoCoreApplication;

public class CreateVoiceRoomCallback extends ResultCallback3 {
    final CreateVoiceRoomFragment fragment;

    public CreateVoiceRoomCallback(
            CreateVoiceRoomFragment fragment, Object tag) {
        super(tag);
        this.fragment = fragment;
    }

    public void onResult(int code, String msg, Object data) {
        handleCreateResult(code, msg, (VoiceRoomInfo) data);
    }

    public void handleCreateResult(int code, String msg, VoiceRoomInfo data) {
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            Analytics.onEvent(CocoCoreApplication.getContext(), "38");
            ToastDialogUtil.showToast("创建房间成功");
            fragment.getActivity().onBackPressed();
            RoomJoinHelper2.rejoinCurrentRoom(fragment.getActivity());
        } else if (code == 6) {
            // Code 6 is the creation-limit case, so the dialog tells the user to raise their level
            // instead of showing the raw code.
            ToastDialogUtil.showConfirmDialogWithNote(fragment.getActivity(),
                    "创建失败", "你已达房间创建上限，提高个人等级可创建更多房间", null, "");
        } else {
            ToastDialogUtil.showConfirmDialogWithNote(fragment.getActivity(),
                    "创建失败", "code=" + code + ",msg=" + msg, null, "");
        }
    }
}
