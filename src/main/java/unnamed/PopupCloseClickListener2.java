/*
 * Click handler for the mask and dismiss area around the game list; it closes the game popup only
 * while it is showing.
 */
package unnamed;

import android.view.View;

class PopupCloseClickListener2 implements View.OnClickListener {
    final VtFilterPopupWindow popup;

    PopupCloseClickListener2(VtFilterPopupWindow parent) {
        this.popup = parent;
    }

    @Override
    public void onClick(View v) {
        if (popup.gamePopup.isShowing()) {
            popup.gamePopup.dismiss();
        }
    }
}
