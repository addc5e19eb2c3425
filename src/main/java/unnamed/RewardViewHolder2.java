/*
 * Holds the icon and count views of one reward cell for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class RewardViewHolder2 {
    ImageView rewardIcon;
    TextView numberText;

    RewardViewHolder2() {}
}
