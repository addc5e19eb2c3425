/*
 * Closes the nearby filter dialog without touching the page number or the list. Choices already
 * stored in the fragment stay, but no reload starts here.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.find.NearbyGContactFragment;

public class NearbyFilterDismissClickListener implements View.OnClickListener {

    final NearbyGContactFragment fragment;

    public NearbyFilterDismissClickListener(NearbyGContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NearbyGContactFragment.getFilterDialog(fragment).dismiss();
    }
}
