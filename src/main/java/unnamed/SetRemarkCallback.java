/*
 * Refreshes the contact page first, whatever the outcome, then shows a success toast on code 0 or
 * a failure toast that includes the server message.
 */
package unnamed;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

public class SetRemarkCallback extends ResultCallback3<Object> {
    final ContactDetailFragment fragment;

    public SetRemarkCallback(ContactDetailFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        ContactDetailFragment.refreshContactInfo(this.fragment);
        if (code == 0) {
            ToastDialogUtil.showToast("设置成功");
        } else {
            ToastDialogUtil.showToast(String.format("设置失败,原因%s", new Object[]{msg}));
        }
    }
}
