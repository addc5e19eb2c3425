/*
 * Handles taps on the MeFragment's photo grid. A tap on an existing photo opens the delete screen
 * for it, and a tap on the adapter's add cell opens the photo chooser.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.me.MeFragment;
import com.valnetec.common.photo.AddPhotoActivity;
import com.valnetec.common.photo.DeletePhotoActivity;

public class PhotoGridClickListener implements OnItemClickListener<AnnouncementItem> {
    final MeFragment fragment;

    public PhotoGridClickListener(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int needShowFantong, AnnouncementItem photoItem) {
        int size = MeFragment.getPhotosAdapter(this.fragment).size();
        // Positions below size() are photos. For example, with 3 photos, position 3 fails this
        // test and opens the chooser only if isAddItem(3) holds, passing 3 as the current count.
        if (needShowFantong < size) {
            if (photoItem != null) {
                DeletePhotoActivity.start(this.fragment.getActivity(), photoItem.getTitle(), photoItem.getId());
            }
        } else if (MeFragment.getPhotosAdapter(this.fragment).isAddItem(needShowFantong)) {
            AddPhotoActivity.startChooser(this.fragment.getBaseActivity(), "add_photo", size, true);
        }
    }
}
