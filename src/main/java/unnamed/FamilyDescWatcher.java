/*
 * Caps the family description input at 30 characters and shows how many remain in the fragment's
 * counter view.
 */
package unnamed;

import android.text.Editable;

import com.valnetec.coco.family.FamilyDescModifyFragment;

public class FamilyDescWatcher extends SimpleTextWatcher {
    final FamilyDescModifyFragment fragment;

    public FamilyDescWatcher(FamilyDescModifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Deleting here fires the watcher again, and the second pass sees length 30 and only
        // refreshes the counter. For example, pasting 33 characters trims 3 and shows 0.
        if (editable.length() > 30) {
            editable.delete(30, editable.length());
        }

        int textLeft = 30 - FamilyDescModifyFragment.readDescInput(fragment).
                getText().toString().length();
        textLeft = textLeft < 0 ? 0 : textLeft;
        FamilyDescModifyFragment.readCounterView(fragment).setText(String.valueOf(textLeft));
    }
}
