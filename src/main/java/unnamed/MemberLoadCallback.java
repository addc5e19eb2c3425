/*
 * Receives the reply to the member fetch started by SelectMemberDialog.loadMembers.
 */
package unnamed;

/**
 * 加载回调：加载成功，刷新列表
 */
class MemberLoadCallback extends ResultCallback3 {

    final SelectMemberDialog dialog;

    MemberLoadCallback(SelectMemberDialog dialog, Object activity) {
        super(activity);
        this.dialog = dialog;
    }

    @Override
    public void onResult(int code, String message, Object object) {
        // Loading is dismissed in both outcomes; on code 0 the dialog reloads members from
        // GroupApi and reapplies the current search text.
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            dialog.refreshList();
        } else {
            ToastDialogUtil.showToast("加载服务器数据失败：" + message);
        }
    }

}
