/*
 * Handles the confirm button of the game list dialog: it hides the keyboard and then acts by the
 * fragment's action mode, posting the selection in mode 3, dismissing when nothing is selected and
 * saving the selection in mode 1.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valnetec.coco.fragment.GameListActionFragment;

/**
 * Handles the OK/confirm button click in the action view.
 */
public class GameListActionClickListener implements View.OnClickListener {

    final GameListActionFragment fragment;

    public GameListActionClickListener(GameListActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        GameListActionFragment.getInputMethodManager(fragment).hideSoftInputFromWindow(
                GameListActionFragment.getSearchInput(fragment).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // In mode 3 the selection is posted as a room event after the dismiss, and the size check
        // below still runs afterwards.
        if (GameListActionFragment.getAction(fragment) == 3) {
            fragment.dismiss();
            ActionEventData event = new ActionEventData(0,
                    GameListActionFragment.getSelectedGames(fragment));
            EventManager.getInstance().post(EventNames.ROOM_EVENT, event);
        }
        if (GameListActionFragment.getSelectedGames(fragment).size() <= 0) {
            fragment.dismiss();
        } else if (GameListActionFragment.getAction(fragment) == 1) {
            GameListActionFragment.accessSaveSelection(fragment);
        }
    }
}
