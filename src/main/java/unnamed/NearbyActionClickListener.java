/*
 * Opens the app settings screen through AppUtils when the view it is attached to on the nearby
 * screen is tapped.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.find.NearbyGContactFragment;

public class NearbyActionClickListener implements View.OnClickListener {
    final NearbyGContactFragment fragment;

    public NearbyActionClickListener(NearbyGContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openAppSettings();
    }
}
