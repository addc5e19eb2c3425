/*
 * Editor action listener that submits the retrieve-password form on the Done action or an Enter
 * key event, returning true only in that case.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.valnetec.coco.fragment.RetrievePwdFragment;

public class RetrieveEditorActionListener implements TextView.OnEditorActionListener {

    final RetrievePwdFragment fragment;

    public RetrieveEditorActionListener(RetrievePwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;

        // event is null for IME actions, so it is checked before getKeyCode; returning false for
        // other actions leaves them to the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            RetrievePwdFragment.accessSubmitForm(fragment);
            handled = true;
        }

        return handled;
    }
}
