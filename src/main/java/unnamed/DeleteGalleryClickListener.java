/*
 * Deletes the fragment's current gallery when clicked. It passes the gallery's id to the clan
 * service from ServiceLocator2, and GalleryChangedCallback receives the outcome along with the
 * same fragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.clan.fragment.UpdateDeleteGalleryFragment;

/**
 * "删除相册" on "edit gallery": the gallery and its photos are deleted.
 */
public class DeleteGalleryClickListener implements View.OnClickListener {
    final UpdateDeleteGalleryFragment fragment;

    public DeleteGalleryClickListener(UpdateDeleteGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ServiceLocator2.get(ClanService.class).deleteGallery(UpdateDeleteGalleryFragment.getGallery(fragment).getId(),
                new GalleryChangedCallback(fragment));
    }
}
