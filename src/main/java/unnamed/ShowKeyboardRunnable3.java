package unnamed;

import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable3 implements Runnable {
    final InputDialog dialog;


    ShowKeyboardRunnable3(InputDialog paramInputDialog) {
        this.dialog = paramInputDialog;
    }

    /**
     * Takes focus first, because showSoftInput needs a focused view.
     */
    public void run() {

        if (dialog.context != null) {
            InputMethodManager localInputMethodManager = (InputMethodManager) this.dialog.context.getSystemService("input_method");
            if ((localInputMethodManager != null) && (this.dialog.editText != null)) {
                this.dialog.editText.requestFocus();
                localInputMethodManager.showSoftInput(this.dialog.editText, 0);
            }
        }
    }
}
