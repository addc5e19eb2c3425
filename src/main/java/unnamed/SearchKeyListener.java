/*
 * Handles only Enter: any other key returns false and goes on to the view, while Enter is consumed
 * on both down and up but acts only on up.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.valnetec.common.room.widget.MusicPanel;

/**
 * Enter in the music panel's search box runs the search and closes the keyboard.
 */
public class SearchKeyListener implements View.OnKeyListener {
    final MusicPanel panel;

    public SearchKeyListener(MusicPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        // Acting on ACTION_UP alone keeps one press from searching twice, once for each event.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            MusicPanel.searchNow(panel);
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        // True for the down event as well, so that event does not reach the view either.
        return true;
    }
}
