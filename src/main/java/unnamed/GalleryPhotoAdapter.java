/*
 * Lists a gallery's photos with a tick mark per cell and keeps the ids of ticked photos while
 * delete mode is on. Cells are recycled. Each cell gets the adapter as its click listener once,
 * and getView tags it with its current photo so onClick knows which photo was tapped. A mode
 * switch or a tick change redraws the list, and a tick change also reports the new count.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.clan.activity.GalleryPhotosActivity;
import com.valnetec.core.manager.model.GalleryPhoto;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of a clan gallery. In delete mode a tap ticks or unticks a photo; the action listener
 * hears how many are ticked.
 */
public class GalleryPhotoAdapter extends BaseListAdapter<GalleryPhoto> implements View.OnClickListener {

    /** Hears the ticked photos change. */
    public interface OnActionListener {
        void onSelectionChanged(int count);
    }

    final GalleryPhotosActivity activity;
    private boolean deleteMode;
    /**
     * Holds the ids of ticked photos in tick order. An id never appears twice, because a tap
     * removes it if it is already there.
     */
    private final List<String> selectedIds = new ArrayList<String>();
    private OnActionListener actionListener;

    public GalleryPhotoAdapter(GalleryPhotosActivity activity, boolean deleteMode) {
        super(activity);
        this.activity = activity;
        this.deleteMode = deleteMode;
    }

    public void setOnActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        // Clearing on every mode change means switching either way drops all ticks.
        selectedIds.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so callers see later ticks and can change it.
     */
    public List<String> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_gallery_photo, parent, false);
            // The listener is set only when a cell is first inflated. Recycled cells keep it.
            convertView.setOnClickListener(this);
        }
        GalleryPhoto photo = getItem(position);
        ImageLoadHelper.displayImage(photo.getUrl(), (ImageView) convertView.findViewById(R.id.gallery_photo_image),
                R.drawable.common_default_corner_img);
        TextView tick = (TextView) convertView.findViewById(R.id.gallery_photo_tick);
        tick.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        tick.setText(selectedIds.contains(photo.getPhotoId()) ? "✓" : "○");
        // The tag is rewritten on every bind, so onClick reads the photo the cell shows now, not
        // the one it was made for.
        convertView.setTag(photo);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (!deleteMode) {
            return;
        }
        String id = ((GalleryPhoto) v.getTag()).getPhotoId();
        // Toggles the tick. remove returns false when the id was not ticked, and then the id is
        // added.
        if (!selectedIds.remove(id)) {
            selectedIds.add(id);
        }
        notifyDataSetChanged();
        if (actionListener != null) {
            actionListener.onSelectionChanged(selectedIds.size());
        }
    }
}
