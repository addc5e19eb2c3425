package unnamed;

import android.view.View;

import com.valnetec.coco.team_topic.fragment.SearchTeamAndTopicResultFragment;

/**
 * The search spinner has shown long enough: the result pages show.
 */
public class ShowSearchResultRunnable implements Runnable {
    final SearchTeamAndTopicResultFragment fragment;

    public ShowSearchResultRunnable(SearchTeamAndTopicResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        SearchTeamAndTopicResultFragment.getLoadingView(fragment).setVisibility(View.GONE);
        SearchTeamAndTopicResultFragment.getPager(fragment).setVisibility(View.VISIBLE);
    }
}
