/*
 * Delayed step of InputClickListener that forces the keyboard open for the chat input field,
 * reaching the view through the listener it was given.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

class ShowSoftInputRunnable implements Runnable {

    final InputClickListener inputClickListener;

    ShowSoftInputRunnable(InputClickListener InputClickListener) {
        this.inputClickListener = InputClickListener;
    }

    @Override
    public void run() {
        inputClickListener.chatView.inputMethodManager.showSoftInput(
                inputClickListener.chatView.inputEditText,
                InputMethodManager.SHOW_FORCED);
    }

}
