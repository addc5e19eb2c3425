/*
 * Text watcher marking the verification code valid once it has at least four characters, then
 * asking the fragment to re-evaluate its next button.
 */
package unnamed;

import android.text.Editable;

import com.valnetec.coco.fragment.RetrievePwdFragment;

public class RetrieveCodeWatcher extends SimpleTextWatcher {

    final RetrievePwdFragment fragment;

    public RetrieveCodeWatcher(RetrievePwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable edt) {
        super.afterTextChanged(edt);
        // Example: "123" is invalid, while "1234" and "12345" are both valid.
        if (edt.length() >= 4) {
            RetrievePwdFragment.accessSetCodeValid(fragment, true);
        } else {
            RetrievePwdFragment.accessSetCodeValid(fragment, false);
        }

        RetrievePwdFragment.accessRefreshNextButton(fragment);
    }
}
