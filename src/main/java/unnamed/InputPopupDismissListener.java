/*
 * Runs when the emoji popup closes. It restores the window's saved height and top margin and
 * resets the width to FloatService.floatWidth, since landscape emoji mode narrows it. It then
 * shows the top panel again.
 */
package unnamed;

import android.widget.PopupWindow;

import com.valnetec.coco.floatwindow.FloatService;

class InputPopupDismissListener implements PopupWindow.OnDismissListener {
    InputPopupDismissListener(final ChatViewController chatViewController) {
        this.chatView = chatViewController;
    }

    @Override
    public void onDismiss() {
        chatView.chatViewLayoutParams.height = chatView.originalHeight;
        chatView.chatViewLayoutParams.topMargin = chatView.originalTopMargin;
        chatView.chatViewLayoutParams.width = FloatService.floatWidth;
        chatView.parentView.updateViewLayout(chatView.chatViewParent,
                chatView.chatViewLayoutParams);
        chatView.setPanelVisible(true);
    }

    final ChatViewController chatView;
}
