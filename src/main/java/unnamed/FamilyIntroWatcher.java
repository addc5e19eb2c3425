/*
 * After each edit, sets the description counter to "length/30", for example "12/30". It only shows
 * the count and does not trim the text.
 */
package unnamed;

import android.text.Editable;

import com.valnetec.coco.family.FamilyCreateActivity;

public class FamilyIntroWatcher extends SimpleTextWatcher {
    final FamilyCreateActivity activity;

    public FamilyIntroWatcher(FamilyCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        FamilyCreateActivity.readDescCounter(activity).setText(String.format("%s/%s", editable.length(), 30));
    }
}
