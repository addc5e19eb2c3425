/*
 * Menu action that opens a report dialog for the shown contact, passing 1 and an empty extra
 * string along with its id.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

class ReportClickListener2 implements View.OnClickListener {
    final ContactMenuPopup owner;

    ReportClickListener2(ContactMenuPopup contactMenuPopup) {
        this.owner = contactMenuPopup;
    }

    @Override
    public void onClick(View view) {
        new ReportDialog(this.owner.getActivity(), 1, ContactDetailFragment.getContactId(this.owner.fragment), "").show();
    }
}
