/*
 * Handles the clan service's reply to a photo delete. On failure a toast with the code shows and
 * delete mode stays on; on success the adapter leaves delete mode, the title bar's right button
 * becomes 管理 again, the list refreshes from the server and a gallery update event is posted for
 * other screens.
 */
package unnamed;

import com.valnetec.coco.R;
import com.valnetec.coco.clan.activity.GalleryPhotosActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

/**
 * Photos were deleted from the gallery: the title bar is back to 管理 and the photos reload (a
 * refusal is told).
 */
public class PhotosDeletedCallback extends ResultCallback3<Object> {
    final GalleryPhotosActivity activity;

    public PhotosDeletedCallback(GalleryPhotosActivity activity) {
        // The activity is also passed up as the callback's owner.
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        if (code != 0) {
            ToastDialogUtil.showToastWithCode(msg, code);
            return;
        }
        GalleryPhotosActivity.getAdapter(activity).setDeleteMode(false);
        CommonTitleBar titleBar = (CommonTitleBar) activity.findViewById(R.id.common_titlebar_layout);
        titleBar.setRightTvText("管理");
        // A new PhotosManageListener replaces PhotosDeleteListener, so the next tap on the same
        // button enters delete mode again rather than deleting.
        titleBar.setRightTvClickListener(new PhotosManageListener(activity, titleBar));
        GalleryPhotosActivity.getListView(activity).startRefresh();
        EventManager.getInstance().post("com.valnetec.core.manager.event.ClanEvent.TYPE_ON_CLAN_GALLERY_UPDATE", null);
    }
}
