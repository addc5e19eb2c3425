/*
 * List adapter for boss rank rows with two row layouts, one for the current user's entry and one
 * for everyone else. It picks the layout by comparing each row's uid with the user's uid read at
 * construction. getView inflates a row or reuses a recycled one, keeps its views in a
 * RankViewHolder tag, and gives each row its own RewardListAdapter, which is refilled with that
 * row's award list on every bind.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.common.R;

public class BossRankAdapter extends BaseListAdapter<BossConditionRankInfo> {
    /**
     * Holds the current user's uid, read once when the adapter is created; rows with this uid get
     * view type 1.
     */
    private int selfItemType = ServiceLocator2.getService(UserManager.class).getMyUid();

    public BossRankAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewTypeCount() {
        // With two view types, ListView recycles rows only within the same type, so a self row
        // never receives a normal row's inflated view.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position).getUid() == selfItemType) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RankViewHolder holder;
        int type = this.getItemViewType(i);
        if (type == 1) {
            // The reward adapter is attached once, at inflation, and is kept with the recycled
            // view; the bind below reuses it by reading it back.
            if (view == null) {
                view = getInflater().inflate(R.layout.list_item_boss_condition_or_result_rank_self, viewGroup, false);
                holder = new RankViewHolder(view);
                RewardListAdapter rewardListAdapter = new RewardListAdapter(getContext());
                holder.rewardList.setAdapter(rewardListAdapter);

                view.setTag(holder);
            } else {
                holder = (RankViewHolder) view.getTag();
            }
        } else {
            if (view == null) {
                view = getInflater().inflate(R.layout.list_item_boss_condition_or_result_rank_normal, viewGroup, false);
                holder = new RankViewHolder(view);
                RewardListAdapter rewardListAdapter = new RewardListAdapter(getContext());
                holder.rewardList.setAdapter(rewardListAdapter);

                view.setTag(holder);
            } else {
                holder = (RankViewHolder) view.getTag();
            }
        }

        BossConditionRankInfo data = getItem(i);
        holder.valueText.setText(String.valueOf(data.getRank()));
        ImageLoadHelper.displayThumbnail(data.getHeadIconUrl(), holder.headImage, R.drawable.head_unkonw_r);
        holder.nickName.setText(data.getNickName());
        holder.hurtText.setText(String.valueOf(data.getHurt()));
        RewardListAdapter rewardListAdapter = (RewardListAdapter) holder.rewardList.getAdapter();
        // Passes a new ArrayList built from the award list, so the reward adapter does not hold
        // the row data's own list.
        rewardListAdapter.setItems(new java.util.ArrayList<CurrencyAmount>(data.getAwardList()));
        rewardListAdapter.notifyDataSetChanged();

        return view;
    }
}
