package unnamed;

import android.text.Editable;
import android.view.View;

import com.valnetec.common.room.widget.MusicPanel;

/**
 * Searches the music panel's song list as the text changes, and shows the clear button only
 * while there is text.
 */
public class MusicSearchTextWatcher extends SimpleTextWatcher {
    final MusicPanel panel;

    public MusicSearchTextWatcher(MusicPanel panel) {
        this.panel = panel;
    }

    @Override
    public void afterTextChanged(Editable s) {
        MusicPanel.getSearchCleanButton(panel).setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        MusicPanel.searchNow(panel);
    }
}
