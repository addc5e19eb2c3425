/*
 * Opens the photo chooser when the add-photo view is tapped, passing the request key "add_photo"
 * and the fragment's photoCount.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.SelfProfileUpdateFragment;
import com.valnetec.common.photo.AddPhotoActivity;

public class AddPhotoClickListener implements View.OnClickListener {

    final SelfProfileUpdateFragment owner;

    public AddPhotoClickListener(SelfProfileUpdateFragment that) {
        this.owner = that;
    }

    @Override
    public void onClick(final View v) {
        // photoCount is read at click time, so it reflects photos added or removed since the view
        // was built.
        AddPhotoActivity.startChooser(owner.getBaseActivity(), "add_photo",
                owner.photoCount, true);
    }

}
