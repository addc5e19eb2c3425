/*
 * Handles the server's reply to a delete request: it logs the code and message, then branches on
 * the code.
 */
package unnamed;

class DeleteResultCallback extends ResultCallback3 {
    final DeleteConfirmListener listener;

    DeleteResultCallback(DeleteConfirmListener listener, Object tag) {
        super(tag);
        this.listener = listener;
    }

    @Override
    public void onResult(int code, String msg, Object content) {
        Logger2.info("AnnouncementDetailActivity", "删除结果，code = " + code + ",msg = " + msg);
        // On success it posts a list-update event with no source, so every list listener
        // refreshes, then closes the detail screen.
        if (code == 0) {
            ToastDialogUtil.showToast("删除成功");
            EventManager.getInstance().post("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_ANNOUNCEMENT_LIST_UPDATE", new IndexedValue());
            listener.owner.activity.finish();
        } else if (code == -2) {
            ToastDialogUtil.showConfirmDialog(listener.owner.activity, "提示", "当前公告不存在或已被删除", new NotFoundDialogListener(this));
        } else {
            ToastDialogUtil.showToast("删除失败，原因:" + msg);
        }
    }
}
