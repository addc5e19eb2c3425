/*
 * Finishes an image upload. It hides the loading indicator, then on success sets the returned URL
 * as the room announcement and logs it; on failure it toasts and logs the error.
 */
package unnamed;

class WolfImageUploadCallback extends ResultCallback3 {
    final WolfPresenterImpl presenter;

    WolfImageUploadCallback(WolfPresenterImpl presenter, Object cb) {
        super(cb);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int errorCode, String errorMessage, Object data) {
        handleUploadResult(errorCode, errorMessage, (String) data);
    }

    public void handleUploadResult(int errorCode, String errorMessage, String imageUrl) {
        // Loading is dismissed before the branch, so it closes for both outcomes.
        ToastDialogUtil.dismissLoading();
        if (errorCode == 0) {
            presenter.setRoomAnnouncement(imageUrl);
            Logger2.log("WolfPresenterImpl", "上传成功");
        } else {
            ToastDialogUtil.showToast("上传失败");
            Logger2.log("WolfPresenterImpl", "上传图片出错:" + errorMessage);
        }
    }
}
