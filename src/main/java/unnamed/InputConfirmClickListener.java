package unnamed;

import android.view.View;

import com.valnetec.coco.ui.dialog.InputDialogFragment;

/**
 * Confirms the coco input dialog: the trimmed text goes to its result and complete listeners, and
 * the dialog closes when it was made to close by itself.
 */
public class InputConfirmClickListener implements View.OnClickListener {
    final InputDialogFragment fragment;
    final View rootView;

    public InputConfirmClickListener(InputDialogFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public void onClick(View v) {
        String content = InputDialogFragment.getEditText(fragment).getText().toString().trim();
        if (content.length() == 0) {
            fragment.showTip();
            return;
        }
        if (InputDialogFragment.isAutoDismiss(fragment)) {
            fragment.dismissAllowingStateLoss();
        }
        if (InputDialogFragment.getResultListener(fragment) != null) {
            InputDialogFragment.getResultListener(fragment).onInput(rootView, content);
        }
        if (InputDialogFragment.getCompleteListener(fragment) != null) {
            InputDialogFragment.getCompleteListener(fragment).onComplete(content);
        }
    }
}
