/*
 * Holds one ranking row's views, so WolfRankAdapter looks them up once per inflated row rather
 * than on every bind.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class WolfRankViewHolder {
    TextView rankNum;
    ImageView head;
    TextView nickName;
    ImageView labelIcon;
    TextView rateDesc;
    TextView scoreText;
    final WolfRankAdapter adapter;

    WolfRankViewHolder(WolfRankAdapter adapter) {
        this.adapter = adapter;
    }
}
