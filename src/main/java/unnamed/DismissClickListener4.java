/*
 * Click handler for the popup's close button; it only dismisses the filter popup.
 */
package unnamed;

import android.view.View;

class DismissClickListener4 implements View.OnClickListener {
    final VtFilterPopupWindow popup;

    DismissClickListener4(VtFilterPopupWindow parent) {
        this.popup = parent;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
