/*
 * Result callback for a room cover image upload: it hides loading, then on code 0 sends the
 * uploaded image URL as a room message, otherwise shows a failure toast and logs msg.
 */
package unnamed;

import com.valnetec.common.room.VoiceRoomActivity;

public class CoverUploadCallback2 extends ResultCallback3 {
    final VoiceRoomActivity activity;

    public CoverUploadCallback2(VoiceRoomActivity activity, Object target) {
        super(target);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, Object params) {
        handleCoverUploadResult(code, message, (String) params);
    }

    public void handleCoverUploadResult(int code, String msg, String imageUrl) {
        this.activity.hideLoading();
        // Any non-zero code counts as a failure.
        if (code == 0) {
            VoiceRoomActivity.sendRoomMessageOf(this.activity, imageUrl);
            Logger2.info("VoiceRoomActivity", "上传封面图片成功");
            return;
        }
        ToastDialogUtil.showToast("上传失败");
        Logger2.info("VoiceRoomActivity", "上传封面图片出错:" + msg);
    }
}
