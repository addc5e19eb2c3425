/*
 * Runs when the clear-location dialog is confirmed and sends a one-entry privacy update through
 * the nearby fragment's manager.
 */
package unnamed;

import android.support.v4.util.ArrayMap;
import android.view.View;

import com.valnetec.coco.fragment.find.NearbyGContactFragment;

import java.util.Map;

class ClearLocationConfirmClickListener implements View.OnClickListener {

    final ClearLocationClickListener parent;

    ClearLocationConfirmClickListener(ClearLocationClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // The map holds only stealth_for_nearby set to "1". The reply goes to the fragment's
        // load-count callback, so this listener does no UI work of its own.
        Map<String, String> privacy = new ArrayMap<>();
        privacy.put("stealth_for_nearby", String.valueOf("1"));
        NearbyGContactFragment.getNearbyManager(parent.popup.fragment).updatePrivacy(privacy, NearbyGContactFragment.getLoadCountCallback(parent.popup.fragment));
    }
}
