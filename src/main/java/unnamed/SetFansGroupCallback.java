/*
 * Reports the outcome of a set or change fans-group request. It dismisses the loading dialog, then
 * toasts success for state 0 or failure for any other state. type picks the wording: 0 means
 * setting, and any other value means changing.
 */
package unnamed;

class SetFansGroupCallback extends ResultCallback3 {
    final int type;
    final GroupListAdapter3 owner;

    SetFansGroupCallback(GroupListAdapter3 adapter, Object loadingDialog, int action) {
        super(loadingDialog);
        owner = adapter;
        type = action;
    }

    @Override
    public void onResult(int state, String message, Object result) {
        handleSetResult(state, message, (Integer) result);
    }
    public void handleSetResult(int state, String message, Integer newGagTime) {
        ToastDialogUtil.dismissLoading();
        if (state == 0) {
            String tip;
            // SetFansGroupClickListener passes 0 and ChangeFansGroupClickListener passes 1, which
            // select the set or the change messages.
            if (type == 0) {
                tip = "设置粉丝群成功";
            } else {
                tip = "更改粉丝群成功";
            }
            ToastDialogUtil.showToast(tip);
        } else {
            String tip;
            if (type == 0) {
                tip = "设置粉丝群失败";
            } else {
                tip = "更改粉丝群失败";
            }
            ToastDialogUtil.showToast(tip);
        }
    }
}
