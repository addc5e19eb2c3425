package unnamed;

import com.valnetec.coco.clan.activity.GalleryPhotosActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

/**
 * The ticked photos of a gallery changed: the title bar's "删除" shows how many.
 */
public class PhotoActionListener implements GalleryPhotoAdapter.OnActionListener {
    final GalleryPhotosActivity activity;
    final CommonTitleBar titleBar;

    public PhotoActionListener(GalleryPhotosActivity activity, CommonTitleBar titleBar) {
        this.activity = activity;
        this.titleBar = titleBar;
    }

    @Override
    public void onSelectionChanged(int count) {
        titleBar.setRightTvText(count > 0 ? "删除(" + count + ")" : "删除");
    }
}
