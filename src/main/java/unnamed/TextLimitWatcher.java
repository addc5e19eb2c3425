/*
 * Keeps the input dialog's counter showing the characters left, and forwards each change to the
 * dialog's text-changed listener.
 */
package unnamed;

import android.text.Editable;

class TextLimitWatcher extends SimpleTextWatcher {
    final InputDialog dialog;
    final int maxLength;


    TextLimitWatcher(InputDialog dialog, int maxLength) {
        this.dialog = dialog;
        this.maxLength = maxLength;
    }

    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        // Example: maxLength 50 with 12 characters entered shows 38.
        this.dialog.limitCountView.setText(maxLength - s.length() + "");
        if (this.dialog.textChangedListener != null)
            this.dialog.textChangedListener.onTextChanged(s);
    }
}
