package unnamed;

import android.view.View;
import android.widget.ImageView;

/**
 * The views of one photo of the photo picker strip (PhotoPickerView), kept as the row's tag: the
 * photo, its check mark and the mask drawn over a selected photo.
 */
public class PhotoViewHolder {
    public ImageView photo;
    public View checkIcon;
    public View selectedMask;

    public PhotoViewHolder() {
    }

    public PhotoViewHolder(ImageView photo, View checkIcon, View selectedMask) {
        this.photo = photo;
        this.checkIcon = checkIcon;
        this.selectedMask = selectedMask;
    }

    /** Shows the photo as selected or not. */
    public void setSelected(boolean selected) {
        int v = selected ? View.VISIBLE : View.INVISIBLE;
        if (checkIcon != null) checkIcon.setVisibility(v);
        if (selectedMask != null) selectedMask.setVisibility(v);
    }
}
