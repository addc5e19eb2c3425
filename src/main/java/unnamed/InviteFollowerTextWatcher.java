/*
 * Text watcher that writes the edit's current length against 20 into the tip text after each
 * change; for example, seven characters show "7/20".
 */
package unnamed;

import android.text.Editable;

import com.valnetec.common.room.dialog.InviteFollowerFragment;

public class InviteFollowerTextWatcher extends SimpleTextWatcher {
    final InviteFollowerFragment fragment;

    public InviteFollowerTextWatcher(InviteFollowerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        InviteFollowerFragment.getTipText(fragment).setText(editable.length() + "/20");
    }
}
