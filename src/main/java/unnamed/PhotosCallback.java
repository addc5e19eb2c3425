package unnamed;

import android.view.View;

import com.valnetec.coco.clan.activity.GalleryPhotosActivity;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.core.manager.model.GalleryPhoto;

import java.util.List;

/**
 * A page of a gallery's photos arrived: page 1 replaces the list, later pages add to it; a page
 * under 28 ends the paging. With no photo the empty line shows; the album's own clan always sees
 * the "take a photo" prompt.
 */
public class PhotosCallback extends ResultCallback3<List<GalleryPhoto>> {
    final GalleryPhotosActivity activity;

    public PhotosCallback(GalleryPhotosActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, List<GalleryPhoto> data) {
        PullToRefreshListView listView = GalleryPhotosActivity.getListView(activity);
        boolean firstPage = GalleryPhotosActivity.getPage(activity) == 1;
        if (firstPage) {
            listView.setRefreshState(code == 0 ? 5 : 6);
        }
        if (code != 0 || data == null) {
            listView.setLoadMoreState(9);
            return;
        }
        GalleryPhotoAdapter adapter = GalleryPhotosActivity.getAdapter(activity);
        if (firstPage) {
            adapter.setItems(data);
        } else {
            adapter.addItems(data);
        }
        adapter.notifyDataSetChanged();
        GalleryPhotosActivity.incrementPage(activity);
        boolean empty = adapter.getCount() == 0;
        GalleryPhotosActivity.getEmptyView(activity).setVisibility(empty ? View.VISIBLE : View.GONE);
        GalleryPhotosActivity.getTakePhotoView(activity).setVisibility(GalleryPhotosActivity.isOwnClan(activity) ? View.VISIBLE : View.GONE);
        listView.setCanLoadMore(data.size() >= 28);
        listView.setLoadMoreState(data.size() >= 28 ? 7 : 8);
    }
}
