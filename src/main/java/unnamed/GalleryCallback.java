/*
 * Receives a gallery list answer for a GalleryListActivity and puts it into that activity's
 * adapter and empty view, reached through the activity's static accessors. The owner is handed
 * unchanged to ResultCallback3.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.clan.activity.GalleryListActivity;
import com.valnetec.core.manager.model.Gallery;

import java.util.List;

/**
 * A clan's galleries arrived: they fill the grid (the empty note shows when there is none).
 */
public class GalleryCallback extends ResultCallback3<List<Gallery>> {
    final GalleryListActivity activity;

    public GalleryCallback(GalleryListActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, List<Gallery> data) {
        // A non-zero code or a null list stops here with a toast, and the grid keeps its previous
        // items.
        if (code != 0 || data == null) {
            ToastDialogUtil.showToastWithCode(msg, code);
            return;
        }
        GalleryListActivity.getAdapter(activity).setItems(data);
        GalleryListActivity.getAdapter(activity).notifyDataSetChanged();
        View emptyView = GalleryListActivity.getEmptyView(activity);
        // An empty list shows the empty note and plays the activity's show animation on it. Any
        // other list hides the note.
        emptyView.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        if (data.isEmpty()) {
            emptyView.startAnimation(GalleryListActivity.getShowAnimation(activity));
        }
    }
}
