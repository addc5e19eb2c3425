/*
 * Text watcher on the nickname input that caps its length and refreshes the character counter
 * after each edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnetec.coco.fragment.meset.NickNameFragment;

public class NickNameTextWatcher implements TextWatcher {
    final NickNameFragment nickNameFragment;

    public NickNameTextWatcher(NickNameFragment fragment) {
        this.nickNameFragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Fragment.getString throws once the fragment is detached, so nothing runs without an
        // activity.
        if (this.nickNameFragment.getActivity() != null) {
            if (editable.length() > this.nickNameFragment.getMaxLength()) {
                // Cuts the excess from the end: with a max of 10 and 12 characters, delete(10, 12)
                // leaves 10. The deletion fires this watcher again, and that pass finds the length
                // within the limit.
                editable.delete(this.nickNameFragment.getMaxLength(), editable.length());
            }
            // The counter uses the trimmed length, so " ab " shows 2 out of the max even though 4
            // characters are in the field.
            this.nickNameFragment.getCountText().setText(this.nickNameFragment.getString(2131034815, new Object[]{Integer.valueOf(this.nickNameFragment.getNickNameInput().getText().toString().trim().length()), Integer.valueOf(this.nickNameFragment.getMaxLength())}));
        }
    }
}
