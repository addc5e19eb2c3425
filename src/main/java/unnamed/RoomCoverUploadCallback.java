package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

/**
 * Result of the room picture's upload (the room menu's 房间头像): the uploaded picture becomes the
 * room's, on the server and in the room shown.
 */
public class RoomCoverUploadCallback extends ResultCallback3 {
    final VoiceRoomActivity activity;

    public RoomCoverUploadCallback(VoiceRoomActivity activity, Object target) {
        super(target);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, Object data) {
        handleUploadResult(code, message, (String) data);
    }

    public void handleUploadResult(int code, String msg, String imageUrl) {
        this.activity.hideLoading();
        if (code == 0) {
            MainApi api = ServiceLocator2.get(MainApi.class);
            api.clearNamedPair(api.getSettings().getRid(), imageUrl, new DefaultResultHandler<Boolean>(this.activity));
            api.setFormat(imageUrl);
        } else {
            ToastDialogUtil.showToast("上传失败");
            Logger2.debug("VoiceRoomActivity", "上传图片出错:" + msg);
        }
    }
}
