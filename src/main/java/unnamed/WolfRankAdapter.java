/*
 * Feeds a ranking list: each row shows a two-digit rank number, avatar, nickname, win-rate line
 * and score from a WolfGameInfo, and position 5 is replaced by an 8 dp blank Space row of a second
 * view type. When showReward is on, rows whose info has reward items get a chest icon chosen from
 * getPoints(). Tapping that icon goes through WolfRankRewardClickListener back to
 * showRewardDialog, which opens a RankRewardDialog. Rows keep their views in a WolfRankViewHolder
 * stored as the view's tag, so recycled views skip the lookups.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.rank.RankRewardDialog;

import java.util.List;

public class WolfRankAdapter extends BaseListAdapter<WolfGameInfo> {

    private final int[] rankBadgeIcons = {R.drawable.langxingtianxia_a, R.drawable.langshasifang_a, R.drawable.langdaowuhen_a};
    /**
     * Colours for the rank numbers, indexed by list position 0 to 4; every later row uses new_c3
     * instead.
     */
    private final int[] rankColors = {0xFFFF5A21, 0xFF4FA6FF, 0xFF8FC31F, 0xFFAF9728, 0xFF678BAF};
    /**
     * Chest icons for values 1 to 6, looked up through getChestIcon.
     */
    private final int[] chestIcons = {R.drawable.icon_baoxiang_01, R.drawable.icon_baoxiang_02, R.drawable.icon_baoxiang_03,
            R.drawable.icon_baoxiang_04, R.drawable.icon_baoxiang_05, R.drawable.icon_baoxiang_06,};

    private boolean showReward = false;

    public WolfRankAdapter(Context context) {
        super(context);
    }

    /**
     * Redraws the list so each visible row re-evaluates its chest icon at once.
     */
    public void setShowReward(boolean showReward) {
        this.showReward = showReward;
        notifyDataSetChanged();
    }

    /**
     * Maps 1 to 6 onto chestIcons[value - 1], so 3 gives icon_baoxiang_03. Zero, negatives and
     * anything above 6 fall back to the last icon, so the array is never indexed out of range.
     */
    public int getChestIcon(int position) {
        if (position < 1 || position > chestIcons.length) {
            return chestIcons[chestIcons.length - 1];
        }
        return chestIcons[position - 1];
    }

    /**
     * Nothing opens for a null or empty reward list. The context is cast to FragmentActivity to
     * reach its fragment manager, so the adapter must be built with such an activity or this
     * throws ClassCastException.
     */
    public void showRewardDialog(int rank, List<RewardItem> rewards, String rewardDesc) {
        if (rewards == null || rewards.isEmpty()) {
            return;
        }

        RankRewardDialog dialog = new RankRewardDialog();
        dialog.setRewards(rewards);
        dialog.setRank(rank);
        dialog.setTitle(rewardDesc);
        dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "RankRewardDialog");
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is a ranking row and type 1 the spacer; the list recycles each type separately,
        // so a Space is only handed back for position 5.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 5 ? 1 : 0;
    }

    private static String formatRankNumber(int num) {
        // Pads to two digits: 7 becomes "07", while 12 stays "12".
        return num >= 10 ? String.valueOf(num) : "0" + String.valueOf(num);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 1) {
            // A recycled spacer needs no binding, so only a new one is created and sized.
            if (convertView == null) {
                convertView = new Space(getContext());
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(8.0F)));
            }
        } else {
            WolfRankViewHolder holder;
            if (convertView == null) {
                convertView = getInflater().inflate(R.layout.list_item_wolf_rank_layout, parent, false);
                // Views are looked up once here and cached in the tag; the else branch reads them
                // back for recycled rows.
                holder = new WolfRankViewHolder(WolfRankAdapter.this);

                holder.rankNum = (TextView) convertView.findViewById(R.id.wolf_rank_num);
                holder.head = (ImageView) convertView.findViewById(R.id.wolf_rank_head);
                holder.nickName = (TextView) convertView.findViewById(R.id.wolf_rank_nick_name_text);
                holder.labelIcon = (ImageView) convertView.findViewById(R.id.wolf_rank_label_icon);
                holder.rateDesc = (TextView) convertView.findViewById(R.id.wolf_rank_rate_desc_text);
                holder.scoreText = (TextView) convertView.findViewById(R.id.wolf_rank_score_text);

                convertView.setTag(holder);
            } else {
                holder = (WolfRankViewHolder) convertView.getTag();
            }

            WolfGameInfo info = getItem(position);

            // the spacer row at position 5 is not counted in the rank number
            holder.rankNum.setText(position < 5 ? formatRankNumber(position + 1) : formatRankNumber(position));
            ImageLoadHelper.displayThumbnail(info.getIcon(), holder.head, R.drawable.head_unkonw_r);

            holder.nickName.setText(info.getTitle());

            // Positions 0 to 4 get their own colour; position 5 is the spacer, so every ranking
            // row after it uses new_c3.
            if (position < rankColors.length) {
                holder.rankNum.setTextColor(rankColors[position]);
            } else {
                holder.rankNum.setTextColor(CompatUtil.getColor2(getContext(), R.color.new_c3));
            }

            // Cleared first because a recycled row may still hold a previous row's listener; a new
            // one is set only when this row has rewards.
            holder.labelIcon.setOnClickListener(null);

            if (showReward) {
                if (info.getItems() != null && !info.getItems().isEmpty()) {
                    holder.labelIcon.setVisibility(View.VISIBLE);
                    holder.labelIcon.setImageResource(getChestIcon(info.getPoints()));
                    holder.labelIcon.setOnClickListener(new WolfRankRewardClickListener(this, info));
                } else {
                    holder.labelIcon.setVisibility(View.GONE);
                }
            } else {
                holder.labelIcon.setVisibility(View.GONE);
            }

            holder.scoreText.setText(String.format("%s分", info.getRank()));
            // Each value is multiplied by 100 and truncated to an int, so 0.456 shows as 45%.
            holder.rateDesc.setText(String.format("胜率： 狼人%s  村民%s  神职%s",
                    ((int) (info.getRatio() * 100.0F)) + "%", ((int) (info.getWeight() * 100.0F)) + "%", ((int) (info.getScale() * 100.0F)) + "%"));
        }
        return convertView;
    }

}
