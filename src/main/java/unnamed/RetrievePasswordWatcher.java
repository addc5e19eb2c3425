/*
 * Text watcher that marks the new password valid from six characters up and then refreshes the
 * next button, on every change.
 */
package unnamed;

import android.text.Editable;

import com.valnetec.coco.fragment.RetrievePwdFragment;

public class RetrievePasswordWatcher extends SimpleTextWatcher {

    final RetrievePwdFragment fragment;

    public RetrievePasswordWatcher(RetrievePwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable edt) {
        super.afterTextChanged(edt);
        // Example: 5 characters are invalid and 6 are valid; the content itself is not inspected.
        if (edt.length() >= 6) {
            RetrievePwdFragment.accessSetPasswordValid(fragment, true);
        } else {
            RetrievePwdFragment.accessSetPasswordValid(fragment, false);
        }

        RetrievePwdFragment.accessRefreshNextButton(fragment);
    }
}
