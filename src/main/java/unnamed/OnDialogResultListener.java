/*
 * Callback that receives a dialog fragment's result code and optional result data.
 */
package unnamed;

import com.valnetec.common.ui.dialog.FixedDialogFragment;

public interface OnDialogResultListener {

    void onDialogResult(FixedDialogFragment fragment, int resultCode, Object resultData);
}
