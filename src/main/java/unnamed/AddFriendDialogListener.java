/*
 * Callbacks that AddFriendDialog fires when the user confirms or cancels.
 */
package unnamed;

public interface AddFriendDialogListener {
    void onConfirm();

    void onCancel();
}
