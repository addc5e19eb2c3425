package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one bull fight seat row.
 */
public class SeatViewHolder {
    public ImageView rateImage;
    public ImageView addButton;
    public ImageView headImage;
    public ImageView bankerImage;
    public TextView coinText;
}
