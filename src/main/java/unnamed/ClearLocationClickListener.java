/*
 * Handles a tap on the popup's clear-location entry by asking for confirmation in an action dialog
 * before anything is sent.
 */
package unnamed;

import android.view.View;

class ClearLocationClickListener implements View.OnClickListener {

    final NearbyFilterPopupFragment popup;

    ClearLocationClickListener(NearbyFilterPopupFragment popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // The confirm listener gets this object so it can reach the popup and, through it, the
        // nearby fragment.
        ToastDialogUtil.showActionDialog(popup.getActivity(), popup.getString(2131034910), popup.getString(2131034507), new ClearLocationConfirmClickListener(this));
    }
}
