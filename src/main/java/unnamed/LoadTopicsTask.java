package unnamed;

import com.valnetec.coco.team_topic.fragment.TTPage2Fragment;

/**
 * Loads the topics of the teams I follow from the first page again.
 */
public class LoadTopicsTask {
    final TTPage2Fragment fragment;

    public LoadTopicsTask(TTPage2Fragment fragment) {
        this.fragment = fragment;
    }

    public void execute() {
        TTPage2Fragment.setPage(fragment, 1);
        new LoadPageTask(fragment, 1).execute();
    }
}
