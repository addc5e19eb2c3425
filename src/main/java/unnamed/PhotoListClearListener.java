/*
 * Rebuilds the photo grid on any event it receives: it empties the three photo rows, hides the
 * second and third, and has the fragment load the photos again.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.SelfProfileUpdateFragment;

public class PhotoListClearListener implements EventListener {

    final SelfProfileUpdateFragment owner;

    public PhotoListClearListener(SelfProfileUpdateFragment that) {
        this.owner = that;
    }

    @Override
    public void onEvent(final String type, final Object event) {
        // The event type and payload are not read; every event triggers the full rebuild.
        owner.photoRow1.removeAllViews();
        owner.photoRow2.removeAllViews();
        owner.photoRow3.removeAllViews();
        owner.photoRow2.setVisibility(View.GONE);
        owner.photoRow3.setVisibility(View.GONE);
        SelfProfileUpdateFragment.loadPhotos(owner);
    }

}
