package unnamed;

import android.view.View;

import com.valnetec.coco.clan.fragment.UpdateDeleteGalleryFragment;

/**
 * The back icon of "edit gallery": the dialog closes.
 */
public class EditGalleryBackListener implements View.OnClickListener {
    final UpdateDeleteGalleryFragment fragment;

    public EditGalleryBackListener(UpdateDeleteGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
