/*
 * Binds picture file paths to the thumbnail cells of the photo picker strip: each cell loads its
 * picture from a file URI through the shared ImageLoader and shows its check mark and mask when
 * its path is in the selected list. Both lists are held as given, not copied, so the caller's
 * later changes show the next time rows are bound.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnetec.coco.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The photos of the picker strip (PhotoPickerView): one thumbnail per local picture, marked when
 * selected. Each row's tag is its PhotoViewHolder.
 */
public class PhotoAdapter extends BaseAdapter {
    final Context context;
    /**
     * Starts empty so that getCount is 0 before setPhotos is called.
     */
    private List<String> photos = new ArrayList<String>();
    private List<String> selectedPaths = new ArrayList<String>();

    public PhotoAdapter(Context context) {
        this.context = context;
    }

    /** The live list of picture paths shown. */
    public void setPhotos(List<String> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    public void setSelectedPaths(List<String> selectedPaths) {
        // There is no notifyDataSetChanged here, so the new selection shows only when rows are
        // bound again.
        this.selectedPaths = selectedPaths;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public String getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id does not follow its photo when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_picker_photo, null);
            holder = new PhotoViewHolder((ImageView) convertView.findViewById(R.id.picker_photo),
                    convertView.findViewById(R.id.picker_photo_check), convertView.findViewById(R.id.picker_photo_mask));
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }
        String path = photos.get(position);
        ImageLoader.getInstance().displayImage(Uri.fromFile(new File(path)).toString(), holder.photo);
        // Set on every bind, to shown or hidden, because a recycled row still carries the marks of
        // the photo it showed before.
        holder.setSelected(selectedPaths.contains(path));
        return convertView;
    }
}
