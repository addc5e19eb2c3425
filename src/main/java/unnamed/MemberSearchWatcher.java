package unnamed;

import android.text.Editable;
import android.view.View;

/**
 * Filters the member list as the search text changes; the clear button shows only while there
 * is text.
 */
class MemberSearchWatcher extends SimpleTextWatcher {
    final SelectMemberDialog dialog;

    MemberSearchWatcher(SelectMemberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        dialog.refreshList();
    }
}
