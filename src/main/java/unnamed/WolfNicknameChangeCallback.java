/*
 * Handles the reply to a nickname change. On success it toasts and stores newName as the room
 * manager's identifier; otherwise it toasts the error code.
 */
package unnamed;

class WolfNicknameChangeCallback extends ResultCallback3 {
    final WolfPresenterImpl presenter;
    final String newName;

    WolfNicknameChangeCallback(WolfPresenterImpl presenter, Object cb, String newName) {
        super(cb);
        this.presenter = presenter;
        this.newName = newName;
    }

    @Override
    public void onResult(int errorCode, String errorMessage, Object data) {
        if (errorCode == 0) {
            ToastDialogUtil.showToast("修改成功");
            // The reply data is ignored, so the name comes from the constructor.
            presenter.roomManager.setIdentifier(newName);
        } else {
            ToastDialogUtil.showToast("upload error ,code " + errorCode);
        }
    }
}
