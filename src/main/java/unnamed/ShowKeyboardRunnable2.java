/*
 * Shows the soft keyboard for the remark dialog's edit text through the fragment's input method
 * manager; RemarkClickListener posts it to that edit text.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

class ShowKeyboardRunnable2 implements Runnable {
    final InputDialog dialog;
    final RemarkClickListener owner;

    ShowKeyboardRunnable2(RemarkClickListener remarkClickListener, InputDialog inputDialog) {
        this.owner = remarkClickListener;
        this.dialog = inputDialog;
    }

    @Override
    public void run() {
        ContactDetailFragment.getInputMethodManager(this.owner.owner.fragment).showSoftInput(this.dialog.getEditText(), InputMethodManager.SHOW_IMPLICIT);
    }
}
