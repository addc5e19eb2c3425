/*
 * Passes the text confirmed in the remark dialog to the fragment's remark-update request;
 * RemarkClickListener supplies the dialog.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

class RemarkInputListener implements OnConfirmListener {
    final RemarkClickListener owner;

    RemarkInputListener(RemarkClickListener remarkClickListener) {
        this.owner = remarkClickListener;
    }

    @Override
    public void onConfirm(View view, String remark) {
        ContactDetailFragment.requestUpdateRemark(this.owner.owner.fragment, remark);
    }
}
