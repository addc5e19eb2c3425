/*
 * Works out which screen owns the search box, then shows or hides that screen's clear button as
 * the text changes. Each constructor sets one owner and leaves the other field null.
 */
package unnamed;

import android.text.Editable;
import android.view.View;

import com.valnetec.coco.clan.activity.ClanMemberSearchActivity;
import com.valnetec.coco.family.FamilySearchFragment;
import com.valnetec.coco.team_topic.activity.SearchTeamAndTopicActivity;

/**
 * Keeps the clear button visible only while the search box has text (family, clan member,
 * forum and float window room searches).
 */
public class SearchTextWatcher extends SimpleTextWatcher {
    /**
     * Exactly one of these two fields is non-null. activity is typed Object so that it can also
     * hold a VoiceTeamSearchController, which is not an activity.
     */
    final FamilySearchFragment fragment;
    final Object activity;

    public SearchTextWatcher(FamilySearchFragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    public SearchTextWatcher(SearchTeamAndTopicActivity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    public SearchTextWatcher(ClanMemberSearchActivity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    public SearchTextWatcher(VoiceTeamSearchController controller) {
        this.fragment = null;
        this.activity = controller;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Checks the owner in this order: fragment, controller field, SearchTeamAndTopicActivity
        // accessor. Anything else is treated as a ClanMemberSearchActivity.
        View clearButton = fragment != null ? FamilySearchFragment.getClearButton(fragment)
                : activity instanceof VoiceTeamSearchController ? ((VoiceTeamSearchController) activity).clearButton
                : activity instanceof SearchTeamAndTopicActivity
                ? SearchTeamAndTopicActivity.getClearButton((SearchTeamAndTopicActivity) activity)
                : ClanMemberSearchActivity.getClearButton((ClanMemberSearchActivity) activity);
        // Typing "ab" gives length 2 and makes the button VISIBLE. Clearing the box gives length 0
        // and sets it to GONE, which also frees its layout space.
        clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
