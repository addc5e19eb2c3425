/*
 * Dismiss listener attached to the game popup; it calls dismiss on that popup only while isShowing
 * still returns true.
 */
package unnamed;

import android.widget.PopupWindow;

class PopupDismissHandler implements PopupWindow.OnDismissListener {
    final VtFilterPopupWindow popup;

    PopupDismissHandler(VtFilterPopupWindow parent) {
        this.popup = parent;
    }

    @Override
    public void onDismiss() {
        if (popup.gamePopup.isShowing()) {
            popup.gamePopup.dismiss();
        }
    }
}
