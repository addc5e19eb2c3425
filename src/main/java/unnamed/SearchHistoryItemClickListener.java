package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.team_topic.fragment.SearchTeamAndTopicFragment;

/**
 * A past search was tapped: it is searched again (and moves to the top of the history).
 */
public class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final SearchTeamAndTopicFragment fragment;

    public SearchHistoryItemClickListener(SearchTeamAndTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchTeamAndTopicFragment.addHistoryEntry(fragment, (String) parent.getItemAtPosition(position));
    }
}
