/*
 * Runnable posted by ChatInputDelayedFocusListener. When it runs, it forces the soft keyboard open
 * for the room's edit box.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

class SoftInputShowTask implements Runnable {
    final ChatInputDelayedFocusListener parent;

    SoftInputShowTask(ChatInputDelayedFocusListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.room.inputMethodManager.showSoftInput(parent.room.inputEdit, InputMethodManager.SHOW_FORCED);
    }
}
