package unnamed;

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
        if (edt.length() == 11) {
            RetrievePwdFragment.setPhoneValid(fragment, true);
            RetrievePwdFragment.getCodeButton(fragment).setTextColor(fragment.getResources().getColor(R.color.common_blue));
            RetrievePwdFragment.getCodeButton(fragment).setEnabled(true);
        } else {
            RetrievePwdFragment.setPhoneValid(fragment, false);
            RetrievePwdFragment.getCodeButton(fragment).setTextColor(fragment.getResources().getColor(R.color.common_gray_text));
            RetrievePwdFragment.getCodeButton(fragment).setEnabled(false);
        }
        RetrievePwdFragment.refreshSubmitState(fragment);
    }
}
