/*
 * Click handler for the text hint. It closes any open popup, swaps the input bar to voicePanel,
 * focuses the field and requests the keyboard at once. It matches InputClickListener except that
 * the keyboard request is not delayed.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardClickListener implements View.OnClickListener {

    final ChatViewController chatView;

    ShowKeyboardClickListener(ChatViewController chatViewController) {
        this.chatView = chatViewController;
    }

    @Override
    public void onClick(View view) {
        if ((chatView.inputPopup != null && chatView.inputPopup.isShowing()
                || (chatView.mediaPopup != null && chatView.mediaPopup.isShowing()))) {
            chatView.hideAllPopups();
        }

        chatView.textPanel.setVisibility(View.GONE);
        chatView.voicePanel.setVisibility(View.VISIBLE);
        chatView.inputEditText.setFocusable(true);
        chatView.inputEditText.setFocusableInTouchMode(true);
        chatView.inputEditText.requestFocus();
        // SHOW_FORCED keeps the keyboard open until it is explicitly hidden.
        chatView.inputMethodManager.showSoftInput(
                chatView.inputEditText,
                InputMethodManager.SHOW_FORCED);
    }

}
