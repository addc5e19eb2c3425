/*
 * Holds the views of one boss rank row, looked up once by id when the row is inflated, so
 * BossRankAdapter can rebind a recycled row without searching again. Both the self and the normal
 * row layouts need all five ids, because the adapter uses this holder for each.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.widget.LinearLayoutListView;

public class RankViewHolder {
    public TextView valueText;
    public ImageView headImage;
    public TextView nickName;
    public TextView hurtText;
    public LinearLayoutListView rewardList;

    public RankViewHolder(View view) {
        valueText = (TextView) view.findViewById(R.id.boss_condition_rank_value_text);
        headImage = (ImageView) view.findViewById(R.id.boss_condition_rank_head_image);
        nickName = (TextView) view.findViewById(R.id.boss_condition_rank_nick_name);
        hurtText = (TextView) view.findViewById(R.id.boss_condition_rank_hurt_value);
        rewardList = (LinearLayoutListView) view.findViewById(R.id.boss_condition_rank_reward_list);
    }
}
