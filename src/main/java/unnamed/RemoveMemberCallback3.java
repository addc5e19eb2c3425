/*
 * Handles the reply to removing a family member. After dismissing the loading dialog, success
 * posts a member-list update event and shows a toast. Code -3 reports insufficient permission, and
 * any other code shows the server message with its code.
 */
package unnamed;

class RemoveMemberCallback3 extends ResultCallback3 {
    final FamilyMemberExpandableAdapter owner;

    RemoveMemberCallback3(FamilyMemberExpandableAdapter owner, Object tag) {
        super(tag);
        this.owner = owner;
    }

    public void onResult(int code, String errorMsg, Object result) {

        ToastDialogUtil.dismissLoading();
        if(code == 0) {
            EventManager.getInstance().post("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_FAMILY_MEMBER_LIST_UPDATE", new IndexedValue());
            ToastDialogUtil.showToast("移除成功");
        } else if(code == -3) {
            ToastDialogUtil.showToast("权限不足");
        } else {
            ToastDialogUtil.showToastWithCode(errorMsg, code);
        }

    }
}
