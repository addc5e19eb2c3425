/*
 * Finishes an unblock request by dismissing the loading dialog in every case. On result code 0 it
 * removes the entry at the listener's captured position from blackList and redraws; any other code
 * shows a toast containing errorMessage.
 */
package unnamed;

class RemoveBlackCallback extends ResultCallback3 {

    final BlackListRemoveClickListener outer;

    RemoveBlackCallback(BlackListRemoveClickListener blackListRemoveClickListener, Object caller) {
        super(caller);
        this.outer = blackListRemoveClickListener;
    }

    @Override
    public void onResult(int resultCode, String errorMessage, Object data) {
        ToastDialogUtil.dismissLoading();
        if (resultCode == 0) {
            ToastDialogUtil.showToast("解除成功");
            outer.adapter.blackList.remove(outer.position);
            outer.adapter.notifyDataSetChanged();
        } else {
            ToastDialogUtil.showToast(String.format("解除失败,原因%s", errorMessage));
        }
    }
}
