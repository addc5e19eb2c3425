/*
 * Views of one music row, kept in the row's tag by MusicListAdapter.getView.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class MusicListHolder {
    TextView indexText;
    ImageView waveImage;
    TextView displayNameText;
    ImageView deleteImage;
}
