package unnamed;

import android.os.AsyncTask;

import com.valnetec.coco.fragment.GameListActionFragment;

/**
 * Filters the added and the full game lists by name in the background.
 */
public class GameSearchTask extends AsyncTask {

    final GameListActionFragment fragment;

    GameSearchTask(GameListActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return searchGames((String[]) params);
    }

    protected Void searchGames(String... params) {
        // Matching is a lowercase substring test, so an empty query matches every game.
        String searchText = params[0].toLowerCase();
        // These lists are cleared off the main thread while the adapter may still hold them.
        GameListActionFragment.getDisplayGames(fragment).clear();
        GameListActionFragment.getAlphaList(fragment).clear();
        for (int i = 0; i < GameListActionFragment.getAddedCount(fragment); i++) {
            GameListActionFragment.setCurrentGame(fragment,
                    (GameInfo) GameListActionFragment.getAddedList(fragment).get(i));
            if (GameListActionFragment.getCurrentGame(fragment).getmName().toLowerCase().contains(searchText)) {
                GameListActionFragment.getDisplayGames(fragment).add(GameListActionFragment.getCurrentGame(fragment));
                // Added games are grouped under the "&" index key, ahead of the alphabetical
                // sections.
                GameListActionFragment.getAlphaList(fragment).add("&");
            }
            // Cancelling stops the loop early, leaving a partial list; onPostExecute is then
            // skipped.
            if (isCancelled()) {
                break;
            }
        }
        for (int j = 0; j < GameListActionFragment.getDataSize(fragment); j++) {
            GameListActionFragment.setCurrentGame(fragment,
                    (GameInfo) GameListActionFragment.getDataList(fragment).get(j));
            if (GameListActionFragment.getCurrentGame(fragment).getmName().toLowerCase().contains(searchText)
                    && !GameListActionFragment.getDisplayGames(fragment).contains(GameListActionFragment.getCurrentGame(fragment))) {
                GameListActionFragment.getDisplayGames(fragment).add(GameListActionFragment.getCurrentGame(fragment));
                GameListActionFragment.getAlphaList(fragment).add(GameListActionFragment.getCurrentGame(fragment).getmAlpha());
            }
            if (isCancelled()) {
                break;
            }
        }
        return null;
    }

    /**
     * The last setData replaces the display list with the selection, overriding the search result
     * set just before.
     */
    protected void publishResults(Void result) {
        GameListActionFragment.getListView(fragment).setNameList(GameListActionFragment.getAlphaList(fragment));
        GameListActionFragment.getAdapter(fragment).setItems(GameListActionFragment.getDisplayGames(fragment));
        GameListActionFragment.getAdapter(fragment).setSections(GameListActionFragment.getAlphaList(fragment));
        GameListActionFragment.getAdapter(fragment).setSelectedItems(GameListActionFragment.getSelectedGames(fragment));
    }

    @Override
    protected void onPostExecute(Object result) {
        publishResults((Void) result);
    }
}
