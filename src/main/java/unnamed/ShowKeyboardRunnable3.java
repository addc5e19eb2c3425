/*
 * Posted by InputDialog to focus its text field and ask the input method to show the soft
 * keyboard.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable3 implements Runnable {
    final InputDialog dialog;


    ShowKeyboardRunnable3(InputDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {

        if (dialog.context != null) {
            // input_method is the input method service name. Focus is requested first so that
            // showSoftInput targets the focused field.
            InputMethodManager imm = (InputMethodManager) this.dialog.context.getSystemService("input_method");
            if ((imm != null) && (this.dialog.editText != null)) {
                this.dialog.editText.requestFocus();
                imm.showSoftInput(this.dialog.editText, 0);
            }
        }
    }
}
