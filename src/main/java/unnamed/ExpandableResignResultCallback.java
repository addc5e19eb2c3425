/*
 * Toasts the result of a handover request from the expandable list. Code 0 is success and -3 means
 * the member has already left the family; any other code shows the server's description with the
 * code.
 */
package unnamed;

class ExpandableResignResultCallback extends ResultCallback3<Void> {

    final ExpandableResignConfirmListener parent;

    ExpandableResignResultCallback(ExpandableResignConfirmListener parent, Object tag) {
        super(tag);
        this.parent = parent;
    }

    @Override
    public void onResult(int code, String desc, Void data) {
        if (code == 0) {
            ToastDialogUtil.showToast("让位成功");
        } else if (code == -3) {
            ToastDialogUtil.showToast("该成员已退出本家族");
        } else {
            ToastDialogUtil.showToastWithCode(desc, code);
        }
    }
}
