/*
 * Puts a gallery into delete mode when 管理 is tapped: the adapter lets photos be ticked, and the
 * title bar's right icon gives way to a "删除" text button wired to PhotosDeleteListener.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.clan.activity.GalleryPhotosActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

/**
 * The 管理 of a gallery: photos can be ticked for deleting, and "删除" deletes them.
 */
public class PhotosManageListener implements View.OnClickListener {
    final GalleryPhotosActivity activity;
    final CommonTitleBar titleBar;

    public PhotosManageListener(GalleryPhotosActivity activity, CommonTitleBar titleBar) {
        this.activity = activity;
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View v) {
        GalleryPhotosActivity.getAdapter(activity).setDeleteMode(true);
        titleBar.setRightImageVisible(View.GONE);
        titleBar.setRightTvText("删除");
        titleBar.setRightTvVisible(View.VISIBLE);
        // Swapping the click listener is what turns the same button from entering delete mode into
        // deleting the ticked photos.
        titleBar.setRightTvClickListener(new PhotosDeleteListener(activity));
    }
}
