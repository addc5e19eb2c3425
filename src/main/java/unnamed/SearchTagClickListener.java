package unnamed;

import android.view.View;

import com.valnetec.coco.team_topic.fragment.SearchTeamAndTopicFragment;
import com.valnetec.coco.ui.flowlayout.FlowLayout;

/**
 * A hot search word was tapped: it is searched (and kept in the history).
 */
public class SearchTagClickListener implements TagClickListener {
    final SearchTeamAndTopicFragment fragment;

    public SearchTagClickListener(SearchTeamAndTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        SearchTeamAndTopicFragment.addHistoryEntry(fragment,
                (String) SearchTeamAndTopicFragment.getKeywords(fragment).get(position));
        return true;
    }
}
