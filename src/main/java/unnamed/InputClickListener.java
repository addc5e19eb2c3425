/*
 * Click handler for the message field. It closes any open popup, swaps the input bar to voicePanel
 * and focuses the field. It then shows the keyboard 500ms later through ShowSoftInputRunnable,
 * which reaches chatView through this object.
 */
package unnamed;

import android.view.View;

class InputClickListener implements View.OnClickListener {

    final ChatViewController chatView;

    InputClickListener(ChatViewController chatViewController) {
        this.chatView = chatViewController;
    }

    @Override
    public void onClick(View view) {
        if (chatView.inputPopup != null && chatView.inputPopup.isShowing()
                || (chatView.mediaPopup != null && chatView.mediaPopup.isShowing())) {
            chatView.hideAllPopups();
        }

        chatView.textPanel.setVisibility(View.GONE);
        chatView.voicePanel.setVisibility(View.VISIBLE);
        chatView.inputEditText.setFocusable(true);
        chatView.inputEditText.setFocusableInTouchMode(true);
        chatView.inputEditText.requestFocus();
        chatView.handler.postDelayed(new ShowSoftInputRunnable(this), 500);
    }

}
