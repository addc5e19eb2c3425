/*
 * Acts on the choice made in the long-press sheet by deleting the pressed conversation through the
 * conversation service.
 */
package unnamed;

import com.valnetec.common.R;

class DeleteCallback implements LongClickActionListener {

    final ConversationLongClickListener2 holder;

    DeleteCallback(ConversationLongClickListener2 holder) {
        this.holder=holder;
    }

    @Override
    public void onAction(int actionId) {
        // Only the delete action id deletes; every other id is ignored. The conversation comes
        // from the long-click listener that built this callback.
        if (actionId == R.id.delete) {
            ConversationService conversationService = ServiceLocator2.getService(ConversationService.class);
            conversationService.deleteConversation(holder.conversation);
        }
    }
}
