/*
 * Text watcher for the retrieve-password phone field: exactly eleven characters mark it valid and
 * enable the get-code view in blue, any other length marks it invalid, greys the view and disables
 * it. The next button is refreshed afterwards in both cases.
 */
package unnamed;

import com.valnetec.coco.R;
import android.text.Editable;

import com.valnetec.coco.fragment.RetrievePwdFragment;

public class RetrievePhoneWatcher extends SimpleTextWatcher {

    final RetrievePwdFragment fragment;

    public RetrievePhoneWatcher(RetrievePwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable edt) {
        super.afterTextChanged(edt);
        // The length must equal 11, so both 10 and 12 characters count as invalid; the characters
        // themselves are not checked here.
        if (edt.length() == 11) {
            RetrievePwdFragment.accessSetPhoneValid(fragment, true);
            RetrievePwdFragment.accessGetCodeView(fragment).setTextColor(fragment.getResources().getColor(R.color.common_blue));
            RetrievePwdFragment.accessGetCodeView(fragment).setEnabled(true);
        } else {
            RetrievePwdFragment.accessSetPhoneValid(fragment, false);
            RetrievePwdFragment.accessGetCodeView(fragment).setTextColor(fragment.getResources().getColor(R.color.common_gray_text));
            RetrievePwdFragment.accessGetCodeView(fragment).setEnabled(false);
        }
        RetrievePwdFragment.accessRefreshNextButton(fragment);
    }
}
