/*
 * Finishes the add-members request from AddMembersClickListener: it hides loading, then on code 0
 * toasts success and backs out of the screen, and on any other code toasts failure with that code.
 */
package unnamed;

class AddMembersCallback extends ResultCallback3<Object> {
    final AddMembersClickListener listener;

    AddMembersCallback(AddMembersClickListener listener, Object tag) {
        super(tag);
        this.listener = listener;
    }
    @Override
    public void onResult(int code, String msg, Object object) {
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            ToastDialogUtil.showToast("添加成功");
            listener.fragment.getActivity().onBackPressed();
        } else {
            ToastDialogUtil.showToastWithCode("添加失败", code);
        }

    }
}
