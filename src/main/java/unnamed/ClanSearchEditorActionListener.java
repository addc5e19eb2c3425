/*
 * Starts the clan search when the keyboard sends its search action or a hardware Enter key goes
 * down, and consumes that event.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.valnetec.coco.clan.activity.ClanSearchActivity;

/**
 * The keyboard's search key starts the clan search.
 */
public class ClanSearchEditorActionListener implements TextView.OnEditorActionListener {
    final ClanSearchActivity activity;

    public ClanSearchEditorActionListener(ClanSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The ACTION_DOWN test keeps an Enter key's down and up from searching twice. The event
        // can be null for IME actions, hence the null check.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            activity.doSearch();
            return true;
        }
        return false;
    }
}
