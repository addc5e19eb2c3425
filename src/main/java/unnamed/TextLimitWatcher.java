package unnamed;

import android.text.Editable;

class TextLimitWatcher extends SimpleTextWatcher {
    final InputDialog dialog;
    final int maxLength;


    TextLimitWatcher(InputDialog paramInputDialog, int maxLength) {
        this.dialog = paramInputDialog;
        this.maxLength = maxLength;
    }

    /**
     * Shows the remaining count; for example, limit 20 with 5 characters typed shows 15.
     */
    public void afterTextChanged(Editable paramEditable) {
        super.afterTextChanged(paramEditable);
        this.dialog.limitCountView.setText(maxLength - paramEditable.length() + "");
        if (this.dialog.textChangedListener != null)
            this.dialog.textChangedListener.onTextChanged(paramEditable);
    }
}
