/*
 * Caches the picture and number views of one preview tile for PreviewItemAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class PreviewViewHolder {
    ImageView picture;
    TextView numberText;
}
