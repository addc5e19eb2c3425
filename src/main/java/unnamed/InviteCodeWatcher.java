/*
 * Keeps the confirm button in step with the invite field. Empty text disables it and applies
 * colour new_c4; any text enables it and applies new_c1.
 */
package unnamed;

import android.text.Editable;

import com.valnetec.common.R;

class InviteCodeWatcher extends SimpleTextWatcher {
    final InviteCodeDialog dialog;

    InviteCodeWatcher(InviteCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        // length() is never negative, so this branch is exactly the empty-field case.
        if (s.length() <= 0) {
            dialog.confirmButton.setEnabled(false);
            dialog.confirmButton.setTextColor(dialog.context.getResources().getColor(R.color.new_c4));
        } else {
            dialog.confirmButton.setEnabled(true);
            dialog.confirmButton.setTextColor(dialog.context.getResources().getColor(R.color.new_c1));
        }
    }
}
