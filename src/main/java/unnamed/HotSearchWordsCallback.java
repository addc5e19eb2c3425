package unnamed;

import android.view.View;
import android.widget.TextView;

import com.valnetec.coco.team_topic.fragment.SearchTeamAndTopicFragment;
import com.valnetec.coco.ui.flowlayout.FlowLayout;

import java.util.List;

/**
 * The hot search words arrived: they show as tags on the search page.
 */
public class HotSearchWordsCallback extends ResultCallback3<List<String>> {
    final SearchTeamAndTopicFragment fragment;

    public HotSearchWordsCallback(SearchTeamAndTopicFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, List<String> words) {
        if (code != 0 || words == null || fragment.getActivity() == null) {
            return;
        }
        List<String> keywords = SearchTeamAndTopicFragment.getKeywords(fragment);
        keywords.clear();
        keywords.addAll(words);
        SearchTeamAndTopicFragment.getTagLayout(fragment).setAdapter(new HotWordTagAdapter(fragment, keywords));
    }

    /** One tag per hot word. */
    static class HotWordTagAdapter extends TagAdapter<String> {
        HotWordTagAdapter(SearchTeamAndTopicFragment fragment, List<String> words) {
            super(fragment.getActivity(), words);
        }

        @Override
        public View getView(FlowLayout parent, int position, String word) {
            TextView tag = new TextView(parent.getContext());
            tag.setText(word);
            tag.setPadding(16, 8, 16, 8);
            return tag;
        }
    }
}
