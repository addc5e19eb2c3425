/*
 * Callback that receives the clicked confirm view and the text entered in the input dialog.
 */
package unnamed;

import android.view.View;

public interface OnConfirmListener {
    void onConfirm(View view, String inputText);
}
