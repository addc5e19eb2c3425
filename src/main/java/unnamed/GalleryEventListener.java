package unnamed;

import com.valnetec.coco.clan.activity.GalleryListActivity;

/**
 * A gallery of the clan changed: the galleries load again.
 */
public class GalleryEventListener implements EventListener<Object> {
    final GalleryListActivity activity;

    public GalleryEventListener(GalleryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object event) {
        GalleryListActivity.refreshGallery(activity);
    }
}
