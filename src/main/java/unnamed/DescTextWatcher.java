/*
 * Caps the description at the editor's maximum length and, after every edit, shows in the count
 * view how many characters remain.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.valnetec.coco.fragment.meset.SelfDescEditFrament;

public class DescTextWatcher implements TextWatcher {

    final SelfDescEditFrament owner;

    public DescTextWatcher(SelfDescEditFrament that) {
        owner = that;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count,
            final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before,
            final int count) {

    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Edits that arrive after the fragment is detached are ignored.
        if (owner.getActivity() == null) {
            return;
        }
        // Excess characters are cut from the end. For example, a max of 30 with 33 characters
        // deletes positions 30 to 32. That delete runs this watcher again, and on that pass the
        // length is within range.
        if (s.length() > SelfDescEditFrament.getMaxLength(owner)) {
            s.delete(SelfDescEditFrament.getMaxLength(owner), s.length());
        }
        // Remaining = max minus current length, e.g. 30 - 12 = 18.
        int length = SelfDescEditFrament.getMaxLength(owner)
                - SelfDescEditFrament.getDescEditText(owner).getText().toString().length();
        // Clamped at zero so the counter never shows a negative number.
        length = length < 0 ? 0 : length;
        SelfDescEditFrament.getCountView(owner).setText(String.valueOf(length));
    }
}
