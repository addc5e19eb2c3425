/*
 * Handles a tap on a game row: it looks the game up in the fragment's displayed list by position,
 * hides the keyboard, and then either confirms that game or toggles its selection, depending on
 * the action mode.
 */
package unnamed;

import com.valnetec.coco.R;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.valnetec.coco.fragment.GameListActionFragment;

/**
 * Handles tap selection of a game in the list.
 */
public class GameListItemClickListener implements AdapterView.OnItemClickListener {

    final GameListActionFragment fragment;

    public GameListItemClickListener(GameListActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the displayed list, which the search may have filtered.
        GameInfo pokerGame = (GameInfo)
                GameListActionFragment.getDisplayGames(fragment).get(position);
        ImageView imageView = (ImageView) view.findViewById(
                R.id.game_list_image_view);
        GameListActionFragment.getInputMethodManager(fragment).hideSoftInputFromWindow(
                GameListActionFragment.getSearchInput(fragment).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Mode 2 confirms the tapped game and every other mode toggles it; both paths receive the
        // row's image view.
        if (GameListActionFragment.getAction(fragment) == 2) {
            GameListActionFragment.accessConfirmSelection(fragment, pokerGame, imageView);
        } else {
            GameListActionFragment.accessToggleSelection(fragment, pokerGame, imageView);
        }
    }
}
