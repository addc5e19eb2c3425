package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.valnetec.coco.family.activity.FamilyMemberSearchActivity;

/**
 * The keyboard's search key in the family member search searches; other actions go on as usual.
 */
public class SearchEditorActionListener2 implements TextView.OnEditorActionListener {
    final FamilyMemberSearchActivity activity;

    public SearchEditorActionListener2(FamilyMemberSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.doSearch();
            return true;
        }
        return false;
    }
}
