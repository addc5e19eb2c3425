/*
 * Text watcher that shows how many of 40 characters remain in the description field; for example,
 * 12 characters give 40 - 12 = 28. It reads the fragment's field rather than the Editable passed
 * in.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;

import com.valnetec.coco.fragment.group.EditGroupDescriptionFragment;

public class EditGroupDescriptionCounterWatcher extends SimpleTextWatcher {

    final EditGroupDescriptionFragment fragment;

    public EditGroupDescriptionCounterWatcher(EditGroupDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        String input = fragment.getInput().getText().toString();
        fragment.getCountView().setText(TextUtils.isEmpty(input) ? "40" : String.valueOf(40 - input.length()));
    }
}
