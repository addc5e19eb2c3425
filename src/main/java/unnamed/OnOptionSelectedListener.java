/*
 * Callback for a chosen list option, given its dialog, its position, its text and the dialog's
 * payload object.
 */
package unnamed;

import com.valnetec.common.ui.dialog.ListOptionsDialog;

public interface OnOptionSelectedListener {

    /**
     * item点击监听
     */
    void onOptionSelected(ListOptionsDialog dialog, int position, CharSequence option, Object payload);

}
