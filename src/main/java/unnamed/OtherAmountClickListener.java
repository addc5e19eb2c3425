/*
 * Handles a tap on the last entry of the number picker. It tells the popup's listener, if one is
 * set, that another amount was chosen, and then always closes the popup.
 */
package unnamed;

import android.view.View;

class OtherAmountClickListener implements View.OnClickListener {
    final PickNumberAdapter adapter;

    OtherAmountClickListener(PickNumberAdapter pickNumberAdapter) {
        this.adapter = pickNumberAdapter;
    }

    public void onClick(View view) {
        if (this.adapter.popup.listener != null) {
            this.adapter.popup.listener.onOtherSelected();
        }
        this.adapter.popup.dismiss();
    }
}
