/*
 * Confirm-button handler for the password-change success dialog, reaching the fragment through the
 * callback that created it.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.meset.SystemSetActivity;
import com.valnetec.coco.fragment.meset.PasswdSetFragment;

class PasswordSetOkListener implements View.OnClickListener {
    final PasswdChangeCallback holder;

    PasswordSetOkListener(PasswdChangeCallback callback) {
        this.holder = callback;
    }

    @Override
    public void onClick(View view) {
        // Only when the fragment's valid flag is set does it open SystemSetActivity with the
        // clear-top launch; otherwise the press does nothing.
        if (this.holder.passwdFragment.isPasswordsValid()) {
            SystemSetActivity.startClearTop(this.holder.passwdFragment.getActivity());
        }
    }
}
