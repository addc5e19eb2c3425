/*
 * Menu action that opens a remark-name input dialog, fills in any existing remark and then brings
 * up the soft keyboard; RemarkInputListener sends the confirmed text.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

class RemarkClickListener implements View.OnClickListener {
    final ContactMenuPopup owner;

    RemarkClickListener(ContactMenuPopup contactMenuPopup) {
        this.owner = contactMenuPopup;
    }

    @Override
    public void onClick(View view) {
        InputDialog inputDialog = ToastDialogUtil.showCountdownDialog(this.owner.getActivity(), "备注名", "输入备注名", 12, new RemarkInputListener(this));
        // The fill is skipped when no contact is loaded or its remark is empty; otherwise the
        // cursor goes after the text.
        if (!(ContactDetailFragment.getContact(this.owner.fragment) == null || TextUtils.isEmpty(ContactDetailFragment.getContact(this.owner.fragment).getRemark()))) {
            inputDialog.getEditText().setText(ContactDetailFragment.getContact(this.owner.fragment).getRemark());
            inputDialog.getEditText().setSelection(inputDialog.getText().length());
        }
        inputDialog.getEditText().requestFocus();
        // Posted so the keyboard request runs on a later pass of the UI thread, after focus was
        // requested.
        inputDialog.getEditText().post(new ShowKeyboardRunnable2(this, inputDialog));
    }
}
