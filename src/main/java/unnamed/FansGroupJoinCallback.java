package unnamed;

import java.util.Map;

import com.valnetec.coco.voice.fragment.RoomRadioHeadFragment;

/**
 * The anchor's fans group was looked up: by its status the user asks to join it, opens it, or is
 * told it takes no one.
 */
public class FansGroupJoinCallback extends ResultCallback3<Map> {
    final RoomRadioHeadFragment fragment;

    public FansGroupJoinCallback(RoomRadioHeadFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Map data) {
        ToastDialogUtil.dismissLoading();
        if (code != 0) {
            ToastDialogUtil.showToastWithCode("查询粉丝群失败", code);
            return;
        }
        RoomMemberInfo host = ServiceLocator2.get(VoiceRoomService.class).getSeatMember(0);
        if (host != null && fragment.isAdded()) {
            RoomRadioHeadFragment.handleJoinRequestOf(fragment, host.uid, MapReader.getInt(data, "status"));
        }
    }
}
