/*
 * Runs the choice made in a conversation long-click dialog: the one recognised action removes the
 * conversation at the saved position, and any other action id does nothing.
 */
package unnamed;

import com.valnetec.coco.R;

import com.valnetec.coco.fragment.ConversationListFragment;

/**
 * Handles the action chosen in the conversation long-click dialog.
 */
class ConversationLongClickCallback implements DialogActionListener {

    final ConversationLongClickListener outer;
    /**
     * Row position captured when the dialog was opened.
     */
    final int position;

    ConversationLongClickCallback(ConversationLongClickListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onAction(int action) {
        if (action == R.id.tv_conversation_long_click_action) {
            ConversationListFragment.removeConversation(outer.fragment, position);
        }
    }
}
