/*
 * Caches a reward row's icon and count views, filled in by RewardListAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class RewardViewHolder {
    ImageView rewardIcon;
    TextView rewardCount;

    RewardViewHolder() {}
}
