/*
 * Makes the keyboard's search action run a search. It serves the family search fragment and two
 * search activities, one of which is chosen by the constructor used.
 */
package unnamed;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.valnetec.coco.clan.activity.ClanMemberSearchActivity;
import com.valnetec.coco.family.FamilySearchFragment;
import com.valnetec.coco.team_topic.activity.SearchTeamAndTopicActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Exactly one of fragment and activity is non-null, as set by the constructor used.
     */
    final FamilySearchFragment fragment;
    final Activity activity;

    public SearchEditorActionListener(FamilySearchFragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    public SearchEditorActionListener(SearchTeamAndTopicActivity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    public SearchEditorActionListener(ClanMemberSearchActivity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Any other action returns false, so the text view's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Without a fragment, any activity that is not a SearchTeamAndTopicActivity is cast to
            // ClanMemberSearchActivity.
            if (fragment == null) {
                if (activity instanceof SearchTeamAndTopicActivity) {
                    ((SearchTeamAndTopicActivity) activity).doSearch();
                } else {
                    ((ClanMemberSearchActivity) activity).doSearch();
                }
                return true;
            }
            // Only the fragment path hides the soft keyboard before searching, using the window
            // token of the view that currently has focus.
            FamilySearchFragment.getInputMethodManager(fragment).hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            FamilySearchFragment.doSearch(fragment);
            return true;
        }
        return false;
    }
}
