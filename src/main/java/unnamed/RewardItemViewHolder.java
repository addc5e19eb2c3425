/*
 * Looks up a reward row's icon and title views once from the inflated layout, so the adapter can
 * reuse them without further lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;

public class RewardItemViewHolder {
    public ImageView icon;

    public TextView title;

    public RewardItemViewHolder(View view) {
        this.icon = (ImageView)view.findViewById(R.id.reward_icon);
        this.title = (TextView)view.findViewById(R.id.reward_title);
    }
}
