/*
 * Handles the remove-from-blacklist result: the page is refreshed first in every case, then a
 * success toast follows on code 0, or a failure toast carrying the server message.
 */
package unnamed;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

public class UnblockCallback extends ResultCallback3<Object> {
    final ContactDetailFragment fragment;

    public UnblockCallback(ContactDetailFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        ContactDetailFragment.refreshContactInfo(this.fragment);
        if (code == 0) {
            ToastDialogUtil.showToast("解除成功");
        } else {
            ToastDialogUtil.showToast(String.format("解除失败,原因%s", new Object[]{msg}));
        }
    }
}
