package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.valnetec.coco.voice.activity.SearchVoiceTeam1Activity;

public class SearchEditorActionListener3 implements TextView.OnEditorActionListener {

    public SearchEditorActionListener3(SearchVoiceTeam1Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // On the search action the keyboard is hidden, then the search button is
        // clicked; getCurrentFocus must not be null. Returning false leaves the action unconsumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ((InputMethodManager) SearchVoiceTeam1Activity.getSearchInput(this.activity).getContext().getSystemService("input_method")).hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            SearchVoiceTeam1Activity.getSearchButton(this.activity).performClick();
        }
        return false;
    }

    final SearchVoiceTeam1Activity activity;
}
