/*
 * After each edit, sets the name counter to "length/12", for example "5/12". It only shows the
 * count and does not trim the text.
 */
package unnamed;

import android.text.Editable;

import com.valnetec.coco.family.FamilyCreateActivity;

public class FamilyNameWatcher extends SimpleTextWatcher {
    final FamilyCreateActivity activity;

    public FamilyNameWatcher(FamilyCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        FamilyCreateActivity.readNameCounter(activity).setText(String.format("%s/%s", editable.length(), 12));
    }
}
