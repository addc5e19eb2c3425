/*
 * Callback that receives the input dialog's text after each edit.
 */
package unnamed;

import android.text.Editable;

public interface OnTextChangedListener {
    void onTextChanged(Editable s);
}
