/*
 * Opens the photo-deletion screen for one photo, passing the title and id of the item this
 * listener was built with.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.SelfProfileUpdateFragment;
import com.valnetec.common.photo.DeletePhotoActivity;

public class DeletePhotoClickListener implements View.OnClickListener {

    final SelfProfileUpdateFragment fragment;

    /**
     * The photo is fixed at construction, so each photo view needs its own listener instance.
     */
    final AnnouncementItem photo;

    public DeletePhotoClickListener(SelfProfileUpdateFragment fragment, AnnouncementItem photo) {
        this.fragment = fragment;
        this.photo = photo;
    }

    @Override
    public void onClick(final View v) {
        DeletePhotoActivity.start(fragment.getActivity(), photo.getTitle(),
                photo.getId());
    }

}
