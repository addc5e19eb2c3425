package unnamed;

import com.valnetec.coco.team_topic.fragment.TTPage3Fragment;

/**
 * Runs once the app has settled: loads the public topics.
 */
public class AppAfterCallback implements Runnable {
    final TTPage3Fragment fragment;

    public AppAfterCallback(TTPage3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        TTPage3Fragment.requestFirstPage(fragment);
    }
}
