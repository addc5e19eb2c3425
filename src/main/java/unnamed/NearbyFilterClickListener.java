/*
 * Handles the popup's filter entry by asking the nearby fragment, reached through the popup's
 * fragment field, to show its filter dialog.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.find.NearbyGContactFragment;

class NearbyFilterClickListener implements View.OnClickListener {

    final NearbyFilterPopupFragment popup;

    NearbyFilterClickListener(NearbyFilterPopupFragment popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        NearbyGContactFragment.showFilterDialog(popup.fragment);
    }
}
