/*
 * Toggles the fragment's overlay panel, showing or hiding it from its current state.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.RoomGameHeadFragment;

/**
 * Opens or closes the online panel under the seats.
 */
public class GameHeadExpandListener implements View.OnClickListener {
    final RoomGameHeadFragment fragment;

    public GameHeadExpandListener(RoomGameHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The panel state is asked of the fragment on each click rather than kept in this
        // listener.
        if (RoomGameHeadFragment.isPanelExpanded(fragment)) {
            fragment.hideOverlay();
        } else {
            fragment.showOverlay();
        }
    }
}
