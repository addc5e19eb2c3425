/*
 * Reports the result of FamilyMemberAdapter.setMemberRole, choosing its messages by the role that
 * was requested.
 */
package unnamed;

class RevokeResultCallback extends ResultCallback3<Void> {

    /**
     * Holds the role sent with the request, so 99, 3 or whatever the caller passed.
     */
    final int action;
    final FamilyMemberAdapter adapter;
    final GuildMember member;

    RevokeResultCallback(FamilyMemberAdapter adapter, Object tag, int action, GuildMember member) {
        super(tag);
        this.adapter = adapter;
        this.action = action;
        this.member = member;
    }

    @Override
    public void onResult(int code, String desc, Void data) {
        ToastDialogUtil.dismissLoading();

        // Roles 99, 2 and 3 map -3 to a permission message and -4 to a limit-reached message. A
        // role not listed here only dismisses the loading indicator.
        switch (action) {
        case 99:
            if (code == 0) {
                // Removes the first entry equal to member, then redraws the list.
                adapter.members.remove(member);
                adapter.notifyDataSetChanged();
                ToastDialogUtil.showToast("撤销成功");
            } else if (code == -3) {
                ToastDialogUtil.showToast("权限不足");
            } else if (code == -4) {
                ToastDialogUtil.showToast("设置达到上限");
            } else {
                ToastDialogUtil.showToastWithCode(desc, code);
            }
            break;
        case 2:
            if (code == 0) {
                ToastDialogUtil.showToast("任命成功");
            } else if (code == -3) {
                ToastDialogUtil.showToast("权限不足");
            } else if (code == -4) {
                ToastDialogUtil.showToast("设置达到上限");
            } else {
                ToastDialogUtil.showToastWithCode(desc, code);
            }
            break;
        case 3:
            if (code == 0) {
                ToastDialogUtil.showToast("任命成功");
            } else if (code == -3) {
                ToastDialogUtil.showToast("权限不足");
            } else if (code == -4) {
                ToastDialogUtil.showToast("设置达到上限");
            } else {
                ToastDialogUtil.showToastWithCode(desc, code);
            }
            break;
        // Role 1 reports a handover on success and shows the server's description for any failure.
        case 1:
            if (code == 0) {
                ToastDialogUtil.showToast("让位成功");
            } else {
                ToastDialogUtil.showToastWithCode(desc, code);
            }
            break;
        }
    }
}
