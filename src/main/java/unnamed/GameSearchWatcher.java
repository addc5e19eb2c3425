/*
 * After every edit to the search box, cancels the previous search task unless it has finished,
 * then starts a new search on the whole current text.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.Editable;

import com.valnetec.coco.fragment.GameListActionFragment;

/**
 * Starts a new game search as the user types, cancelling any running one.
 */
public class GameSearchWatcher extends SimpleTextWatcher {

    final GameListActionFragment fragment;

    public GameSearchWatcher(GameListActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        if (GameListActionFragment.getLoadTask(fragment) != null
                && GameListActionFragment.getLoadTask(fragment).getStatus() != AsyncTask.Status.FINISHED) {
            GameListActionFragment.getLoadTask(fragment).cancel(true);
        }
        // An AsyncTask can execute only once, so each edit stores a new task on the fragment for
        // the next edit to cancel.
        GameListActionFragment.setLoadTask(fragment, new GameSearchTask(fragment));
        GameListActionFragment.getLoadTask(fragment).execute(new String[]{s.toString()});
    }
}
