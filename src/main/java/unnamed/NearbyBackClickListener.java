/*
 * Closes the whole activity hosting the nearby fragment when tapped, instead of going through back
 * handling.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.find.NearbyGContactFragment;

public class NearbyBackClickListener implements View.OnClickListener {

    final NearbyGContactFragment fragment;

    public NearbyBackClickListener(NearbyGContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
