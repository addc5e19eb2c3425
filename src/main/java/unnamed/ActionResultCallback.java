/*
 * Handles the server reply to a member-management action started from the family member list. It
 * dismisses the loading dialog and shows a toast chosen by request type and result code. The
 * adapter that creates it passes the request type plus the group and child position of the
 * affected member. Only the type 99 success path changes adapter data: it removes that entry and
 * refreshes the list.
 */
package unnamed;

import java.util.List;

class ActionResultCallback extends ResultCallback3 {
    final FamilyMemberExpandableAdapter owner;
    /**
     * Selects the message set: 99 revokes, 2 and 3 both appoint, and 1 hands the role over. Any
     * other value only dismisses the loading dialog.
     */
    final int requestType;
    /**
     * Group and child position recorded when the request was made; read only for type 99 to find
     * the row to remove.
     */
    final int groupIndex;
    final int itemIndex;

    ActionResultCallback(FamilyMemberExpandableAdapter owner, Object tag, int requestType, int groupIndex,
            int itemIndex) {
        super(tag);
        this.owner = owner;
        this.requestType = requestType;
        this.groupIndex = groupIndex;
        this.itemIndex = itemIndex;
    }

    public void onResult(int code, String errorMsg, Object result) {
        this.handleResult(code, errorMsg, (Void)result);
    }

    public void handleResult(int code, String errorMsg, Void result) {
        ToastDialogUtil.dismissLoading();
        int type = this.requestType;
        if (type == 99) {
            if (code == 0) {
                ((List) this.owner.childrenByGroup.get(this.groupIndex)).remove(this.itemIndex);
                this.owner.notifyDataSetChanged();
                ToastDialogUtil.showToast("撤销成功");
            } else if (code == -3) {
                ToastDialogUtil.showToast("权限不足");
            } else if (code == -4) {
                ToastDialogUtil.showToast("设置达到上限");
            } else {
                ToastDialogUtil.showToastWithCode(errorMsg, code);
            }
        } else if (type == 2) {
            if (code == 0) {
                ToastDialogUtil.showToast("任命成功");
            } else if (code == -3) {
                ToastDialogUtil.showToast("权限不足");
            } else if (code == -4) {
                ToastDialogUtil.showToast("设置达到上限");
            } else {
                ToastDialogUtil.showToastWithCode(errorMsg, code);
            }
        } else if (type == 3) {
            if (code == 0) {
                ToastDialogUtil.showToast("任命成功");
            } else if (code == -3) {
                ToastDialogUtil.showToast("权限不足");
            } else if (code == -4) {
                ToastDialogUtil.showToast("设置达到上限");
            } else {
                ToastDialogUtil.showToastWithCode(errorMsg, code);
            }
        } else if (type == 1) {
            if (code == 0) {
                ToastDialogUtil.showToast("让位成功");
            } else {
                ToastDialogUtil.showToastWithCode(errorMsg, code);
            }
        }

    }
}
