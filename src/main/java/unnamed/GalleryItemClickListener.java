package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.clan.activity.GalleryListActivity;
import com.valnetec.coco.clan.activity.GalleryPhotosActivity;
import com.valnetec.coco.clan.fragment.AddGalleryFragment;

/**
 * A cell of a clan's galleries: a gallery opens its photos, the "new gallery" cell asks for a name.
 */
public class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final GalleryListActivity activity;

    public GalleryItemClickListener(GalleryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GalleryAdapter adapter = GalleryListActivity.getAdapter(activity);
        if (adapter.isAddCell(position)) {
            new AddGalleryFragment().show(activity.getSupportFragmentManager(), "AddGalleryFragment");
        } else {
            GalleryPhotosActivity.start(activity, adapter.getItem(position), false);
        }
    }
}
