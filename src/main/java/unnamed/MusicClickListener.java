package unnamed;

import android.view.View;

/**
 * The music panel's buttons (the volume button is handled by the panel itself).
 */
public interface MusicClickListener {
    void onPlayClick(View v);

    void onPrevClick(View v);

    void onNextClick(View v);

    /** The "music list" text: open the list or add music. */
    void onMoreClick(View v);
}
