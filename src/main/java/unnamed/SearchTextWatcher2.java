package unnamed;

import android.text.Editable;
import android.view.View;

import com.valnetec.coco.family.activity.FamilyMemberSearchActivity;

/**
 * Keeps the clear button of the family member search visible only while the box has text.
 */
public class SearchTextWatcher2 extends SimpleTextWatcher {
    final FamilyMemberSearchActivity activity;

    public SearchTextWatcher2(FamilyMemberSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        FamilyMemberSearchActivity.getClearButton(activity).setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
