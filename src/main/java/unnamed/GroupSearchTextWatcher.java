package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valnetec.coco.fragment.group.EditGroupTeamRelevanceFragment;

/**
 * Searches teams by name as the user types in the relevance editor; the first page of matches is
 * shown under the input.
 */
public class GroupSearchTextWatcher implements TextWatcher {
    final EditGroupTeamRelevanceFragment fragment;

    public GroupSearchTextWatcher(EditGroupTeamRelevanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        fragment.onSearchTextChanged(text);
        if (TextUtils.isEmpty(text) || fragment.getSelectedGroup() != null) {
            fragment.showResults(null);
            return;
        }
        ServiceLocator2.get(TeamTopicService.class).searchTeams(text, 1, 20, fragment.groupCallback);
    }
}
