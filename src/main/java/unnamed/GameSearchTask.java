/*
 * Searches the fragment's game lists in the background for names that contain the lower-cased
 * query, first in the added list and then in the full data list, and records a section key for
 * each match. onPostExecute then installs the results in the fragment and rebinds the list view
 * and the adapter.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import com.valnetec.coco.fragment.GameListActionFragment;

/**
 * Filters the added and the full game lists by name in the background.
 */
public class GameSearchTask extends AsyncTask {

    final GameListActionFragment fragment;

    /**
     * Kept parallel to foundAlpha: index i in both lists describes the same match.
     */
    private final List<GameInfo> foundGames = new ArrayList<GameInfo>();
    private final List foundAlpha = new ArrayList();

    GameSearchTask(GameListActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return searchGames((String[]) params);
    }

    protected Void searchGames(String... params) {
        // The match is a case-insensitive substring test, so an empty query matches every game.
        String searchText = params[0].toLowerCase();
        // Results are gathered into task-local lists and copied to the fragment on the main thread.
        foundGames.clear();
        foundAlpha.clear();
        for (int i = 0; i < GameListActionFragment.getAddedCount(fragment); i++) {
            // Each candidate passes through the fragment's current-game field, which is left
            // holding the last game examined.
            GameListActionFragment.setCurrentGame(fragment,
                    (GameInfo) GameListActionFragment.getAddedList(fragment).get(i));
            if (GameListActionFragment.getCurrentGame(fragment).getmName().toLowerCase().contains(searchText)) {
                foundGames.add(GameListActionFragment.getCurrentGame(fragment));
                // Added games all share the fixed section key "&" instead of their own alpha key.
                foundAlpha.add("&");
            }
            // Cancelling stops the loop early; the partial result is discarded as onPostExecute
            // is then skipped.
            if (isCancelled()) {
                break;
            }
        }
        for (int j = 0; j < GameListActionFragment.getDataSize(fragment); j++) {
            GameListActionFragment.setCurrentGame(fragment,
                    (GameInfo) GameListActionFragment.getDataList(fragment).get(j));
            // Skips games already matched from the added list, so a game found in both lists
            // appears once, under the key "&".
            if (GameListActionFragment.getCurrentGame(fragment).getmName().toLowerCase().contains(searchText)
                    && !foundGames.contains(GameListActionFragment.getCurrentGame(fragment))) {
                foundGames.add(GameListActionFragment.getCurrentGame(fragment));
                foundAlpha.add(GameListActionFragment.getCurrentGame(fragment).getmAlpha());
            }
            if (isCancelled()) {
                break;
            }
        }
        return null;
    }

    protected void publishResults(Void result) {
        // Rebinds the list view's section names, and the adapter's games, sections and selection,
        // from the fragment's lists.
        GameListActionFragment.getListView(fragment).setNameList(GameListActionFragment.getAlphaList(fragment));
        GameListActionFragment.getAdapter(fragment).setItems(GameListActionFragment.getDisplayGames(fragment));
        GameListActionFragment.getAdapter(fragment).setSections(GameListActionFragment.getAlphaList(fragment));
        GameListActionFragment.getAdapter(fragment).setSelectedItems(GameListActionFragment.getSelectedGames(fragment));
    }

    @Override
    protected void onPostExecute(Object result) {
        // The lists are refilled in place, so anything holding these list references sees the new
        // results.
        GameListActionFragment.getDisplayGames(fragment).clear();
        GameListActionFragment.getDisplayGames(fragment).addAll(foundGames);
        GameListActionFragment.getAlphaList(fragment).clear();
        GameListActionFragment.getAlphaList(fragment).addAll(foundAlpha);
        publishResults((Void) result);
    }
}
