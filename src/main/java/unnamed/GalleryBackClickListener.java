package unnamed;

import android.view.View;

import com.valnetec.coco.clan.fragment.AddGalleryFragment;

/**
 * The back icon of "new gallery": the dialog closes.
 */
public class GalleryBackClickListener implements View.OnClickListener {
    final AddGalleryFragment fragment;

    public GalleryBackClickListener(AddGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
