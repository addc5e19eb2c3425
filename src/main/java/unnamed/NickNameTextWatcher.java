package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnetec.coco.fragment.meset.NickNameFragment;

/**
 * Cuts the nickname to the maximum length and keeps the character counter up to date.
 */
public class NickNameTextWatcher implements TextWatcher {
    final NickNameFragment nickNameFragment;

    public NickNameTextWatcher(NickNameFragment fragment) {
        this.nickNameFragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The fragment can be detached after text changes, and getString would then fail.
        if (this.nickNameFragment.getActivity() != null) {
            if (editable.length() > NickNameFragment.getMaxLength(this.nickNameFragment)) {
                // Removes the extra characters in place. This edit calls afterTextChanged again,
                // and the second pass finds the length within the limit.
                editable.delete(NickNameFragment.getMaxLength(this.nickNameFragment), editable.length());
            }
            // The counter counts trimmed text, so leading and trailing spaces do not count against
            // the limit shown.
            NickNameFragment.getCountText(this.nickNameFragment).setText(this.nickNameFragment.getString(2131034815, new Object[]{Integer.valueOf(NickNameFragment.getNickNameInput(this.nickNameFragment).getText().toString().trim().length()), Integer.valueOf(NickNameFragment.getMaxLength(this.nickNameFragment))}));
        }
    }
}
