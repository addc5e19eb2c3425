package unnamed;

import android.text.Editable;
import android.view.View;

import com.valnetec.coco.family.FamilySearchFragment;

/**
 * Keeps the clear button visible only while the search box has text.
 */
public class SearchTextWatcher extends SimpleTextWatcher {
    final FamilySearchFragment fragment;

    public SearchTextWatcher(FamilySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        FamilySearchFragment.getClearButton(fragment).setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
