/*
 * Handles the reply to an image upload. The loading indicator is hidden first; a success then
 * stores the returned path as the activity's cover URL, and a failure shows a toast and logs the
 * message.
 */
package unnamed;

import com.valnetec.coco.voice.activity.CreateVoiceRoomActivity;

public class UploadImageCallback2 extends ResultCallback3 {

    public UploadImageCallback2(final CreateVoiceRoomActivity father, final Object payload) {
        super(payload);
        this.activity = father;
    }

    @Override
    public void onResult(final int errorCode, final String errorMessage, final Object responseData) {
        // A reply that is not a String throws ClassCastException here.
        this.handleUploadResult(errorCode, errorMessage, (String) responseData);
    }

    public void handleUploadResult(final int errorCode, final String errorMessage, final String picturePath) {
        this.activity.hideLoading();
        if (errorCode == 0) {
            Logger2.debug("CreateVoiceRoomActivity", "上传成功");
            CreateVoiceRoomActivity.setCoverUrl(this.activity, picturePath);
        }
        else {
            ToastDialogUtil.showToast("上传失败");
            Logger2.debug("CreateVoiceRoomActivity", "上传图片出错:" + errorMessage);
        }
    }

    final CreateVoiceRoomActivity activity;
}
