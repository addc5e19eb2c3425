/*
 * Handles the remark update result: it always dismisses loading, and on code 0 shows a success
 * toast, notifies the fragment's contact listener if one is set, and closes the page.
 */
package unnamed;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

public class RemarkUpdateCallback extends ResultCallback3<Object> {
    final ContactDetailFragment fragment;

    public RemarkUpdateCallback(ContactDetailFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        ToastDialogUtil.dismissLoading();
        // Non-zero codes leave the page open without any message.
        if (code == 0) {
            ToastDialogUtil.showToast("修改名称成功");
            if (ContactDetailFragment.getContactListener(this.fragment) != null) {
                ContactDetailFragment.getContactListener(this.fragment).onFinished(0, null);
            }
            ContactDetailFragment.closePage(this.fragment);
        }
    }
}
