/*
 * Serves as the click handler for the reject dialog's button and keeps a reference to the listener
 * that built it.
 */
package unnamed;

import android.view.View;

class GameRejectOkListener implements View.OnClickListener {

    final GameRejectEventListener listener;

    GameRejectOkListener(GameRejectEventListener listener) {
        this.listener=listener;
    }

    @Override
    public void onClick(View v) {

    }
}
