/*
 * Routes a refresh tap through the nearby fragment's location-permission check instead of starting
 * a fetch itself.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.find.NearbyGContactFragment;

public class NearbyRefreshClickListener implements View.OnClickListener {

    final NearbyGContactFragment fragment;

    public NearbyRefreshClickListener(NearbyGContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NearbyGContactFragment.checkLocationPermission(fragment);
    }
}
