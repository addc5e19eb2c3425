/*
 * Internal dismiss hook of VowPoolPopupWindow. It unregisters the popup's change listener under
 * the same event key used to register it, then forwards the dismiss to the caller's listener if
 * one is set.
 */
package unnamed;

import android.widget.PopupWindow;

class VowPoolDismissListener implements PopupWindow.OnDismissListener {
    final VowPoolPopupWindow popup;

    VowPoolDismissListener(VowPoolPopupWindow mPopup) {
        popup = mPopup;
    }

    @Override
    public void onDismiss() {
        EventManager.getInstance().unregister("TYPE_NOTIFY_VOW_POOL_CHANGED.VoiceTeamEvent.com.coco.core.manager.event", popup.vowPoolListener);
        if (popup.dismissListener != null) {
            popup.dismissListener.onDismiss();
        }
    }
}
