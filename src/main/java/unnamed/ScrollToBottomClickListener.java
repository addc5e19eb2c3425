/*
 * Clicking the new-message counter jumps to the last message; adapter count n selects it because
 * the header occupies position 0.
 */
package unnamed;

import android.view.View;

class ScrollToBottomClickListener implements View.OnClickListener {
    final ChatViewController chatView;

    ScrollToBottomClickListener(ChatViewController chatViewController) {
        this.chatView = chatViewController;
    }

    @Override
    public void onClick(View view) {
        chatView.messageListView.setSelection(chatView.messageAdapter.getCount());
    }
}
