package unnamed;

import com.valnetec.coco.team_topic.activity.SearchTeamAndTopicActivity;

/**
 * Opens the keyboard on the forum search box once the screen is laid out.
 */
public class FocusKeyboardTask implements Runnable {
    final SearchTeamAndTopicActivity activity;

    public FocusKeyboardTask(SearchTeamAndTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.inputMethodManager != null) {
            activity.inputMethodManager.showSoftInput(SearchTeamAndTopicActivity.getSearchInput(activity), 0);
        }
    }
}
