package unnamed;

import android.view.View;

import com.valnetec.coco.ui.dialog.ConversationLongClickDialogFragment;

/**
 * A tap on the long-press dialog's action closes the dialog and hands the action to its listener.
 */
public class ConversationActionClickListener implements View.OnClickListener {
    final ConversationLongClickDialogFragment fragment;

    public ConversationActionClickListener(ConversationLongClickDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissAllowingStateLoss();
        if (ConversationLongClickDialogFragment.getActionListener(fragment) != null) {
            ConversationLongClickDialogFragment.getActionListener(fragment).onAction(v.getId());
        }
    }
}
