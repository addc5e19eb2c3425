/*
 * Callback that receives the commit view and the mute period text when the mute dialog is
 * committed.
 */
package unnamed;

import android.view.View;

public interface OnTimeChosenListener {
    void onTimeChosen(View view, String time);
}
