/*
 * Caches the icon, name and time-left views of one reward row, looked up by id once when the
 * holder is created.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;

// 宝箱奖励视图持有者
public class TreasureRewardViewHolder
{

    public ImageView icon;
    public TextView name;
    public TextView timeLeft;

    public TreasureRewardViewHolder( View view )
    {
        this.icon = ( ImageView ) view.findViewById( R.id.reward_icon );
        this.name = ( TextView ) view.findViewById( R.id.reward_name );
        this.timeLeft = ( TextView ) view.findViewById( R.id.reward_time_left );
    }
}
