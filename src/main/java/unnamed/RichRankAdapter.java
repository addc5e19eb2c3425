/*
 * Backs a ranking list of single users whose rows show a zero-padded rank, an avatar, a display
 * name, a diamond value and, if configured, a diamond icon. The constructor fixes whether to show
 * that icon and which one, plus an array of rank badge drawables that getRankIconRes indexes by
 * rank. setItems copies entries into an adapter-owned list. getView reuses a holder stored in the
 * view tag, binds the row, and then calls onBindExtra so subclasses can add to it. The viewer's
 * uid, read at construction, decides whether the self markers show.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;

import java.util.ArrayList;
import java.util.List;

public class RichRankAdapter extends BaseAdapter {

    /**
     * Package-visible so that click handlers given this adapter can open screens with it.
     */
    Context context;
    private List<RankUser> items = new ArrayList<RankUser>();
    private int selfUid;
    private final boolean showDiamondIcon;
    /**
     * Badge drawables ordered by rank, starting with rank 1. The array must hold at least one
     * entry, because out-of-range ranks fall back to the last one.
     */
    private final int[] rankIconResIds;
    private int diamondIconRes;
    /**
     * Null until setListener is called.
     */
    RichRankActionListener listener;

    public RichRankAdapter(Context mContext, boolean showDiamondIcon, int diamondIconRes, int[] rankIconResIds) {
        context = mContext;
        selfUid = ServiceLocator2.getService(UserManager.class).getCurrentUser().getUid();
        this.showDiamondIcon = showDiamondIcon;
        this.diamondIconRes = diamondIconRes;
        this.rankIconResIds = rankIconResIds;
    }

    public int getRankIconRes(int rank) {
        // With three ids, rank 2 gives index 1, while rank 0 and rank 4 both give the last id. An
        // empty array makes the fallback index -1, which throws.
        return rank < 1 || rank > rankIconResIds.length ? rankIconResIds[rankIconResIds.length - 1] : rankIconResIds[rank - 1];
    }

    public void setListener(RichRankActionListener listener) {
        this.listener = listener;
    }

    /**
     * Accepts a list of any RankUser subtype. Clearing first means that null leaves the list
     * empty.
     */
    public void setItems(List<? extends RankUser> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public List<? extends RankUser> getItems() {
        // Returns the adapter's live list, not a copy. Any change made through it needs
        // notifyDataSetChanged before the view reflects it.
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RankViewHolder3 holder = null;

        switch (getItemViewType(position)) {
            case 0:
                if (convertView == null) {
                    holder = new RankViewHolder3(this);
                    LayoutInflater mInflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = mInflater.inflate(R.layout.item_rich_rank_one, null);
                    holder.nameView = (TextView) convertView.findViewById(R.id.rank_num);
                    holder.avatarView = (ImageView) convertView.findViewById(R.id.head);
                    holder.levelView = (ImageView) convertView.findViewById(R.id.mask_red);
                    holder.scoreView = (TextView) convertView.findViewById(R.id.nick_name);
                    holder.crownView = (ImageView) convertView.findViewById(R.id.number_loc);
                    holder.badgeView = (ImageView) convertView.findViewById(R.id.nick_name_view);
                    holder.rootView = convertView.findViewById(R.id.diamond);
                    // The diamond block is made visible once at inflation and is never hidden
                    // during binding.
                    holder.rootView.setVisibility(View.VISIBLE);
                    holder.rankView = (TextView) convertView.findViewById(R.id.diamond_txt);
                    holder.medalView = (ImageView) convertView.findViewById(R.id.diamond_icon);
                    holder.badgeView.setVisibility(View.VISIBLE);
                    // Saves the layout's original number colours under the rank_num key so that a
                    // recycled row can get them back for ranks other than 4 and 5.
                    holder.nameView.setTag(R.id.rank_num, holder.nameView.getTextColors());
                    convertView.setTag(holder);
                } else
                    holder = (RankViewHolder3) convertView.getTag();

                break;

            case 1:

                if (convertView == null) {
                    holder = new RankViewHolder3(this);
                    LayoutInflater mInflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = mInflater.inflate(R.layout.item_rich_rank, null);
                    holder.nameView = (TextView) convertView.findViewById(R.id.rank_num);
                    holder.avatarView = (ImageView) convertView.findViewById(R.id.head);
                    holder.levelView = (ImageView) convertView.findViewById(R.id.mask_red);
                    holder.scoreView = (TextView) convertView.findViewById(R.id.nick_name);
                    holder.crownView = (ImageView) convertView.findViewById(R.id.number_loc);
                    holder.badgeView = (ImageView) convertView.findViewById(R.id.nick_name_view);
                    holder.rootView = convertView.findViewById(R.id.diamond);
                    holder.rootView.setVisibility(View.VISIBLE);
                    holder.rankView = (TextView) convertView.findViewById(R.id.diamond_txt);
                    holder.medalView = (ImageView) convertView.findViewById(R.id.diamond_icon);
                    holder.nameView.setTag(R.id.rank_num, holder.nameView.getTextColors());
                    convertView.setTag(holder);
                } else
                    holder = (RankViewHolder3) convertView.getTag();
                break;
        }

        RankUser item = items.get(position);
        // Same padding as the other rank lists: rank 3 shows "03" and rank 15 shows "15".
        if (item.getRank() < 10) {
            holder.nameView.setText("0" + item.getRank());
        } else {
            holder.nameView.setText("" + item.getRank());
        }

        if (selfUid == item.getUid()) {
            // The viewer's own row shows the location and red mask views and every other row hides
            // them. Both branches set them because rows are recycled.
            holder.crownView.setVisibility(View.VISIBLE);
            holder.levelView.setVisibility(View.VISIBLE);
            convertView.setOnClickListener(null);
        } else {
            holder.crownView.setVisibility(View.GONE);
            holder.levelView.setVisibility(View.GONE);
            convertView.setOnClickListener(new RichRankProfileClickListener(this, item));
        }

        convertView.setOnClickListener(new RankItemFirstClickListener(this, item));

        int rank = item.getRank();
        // The badge listener is cleared first so that a recycled row without rewards is not left
        // clickable.
        holder.badgeView.setOnClickListener(null);
        // A badge appears only when the item has a non-empty reward list, and its drawable is
        // chosen from the rank through getRankIconRes.
        if (item.getRewardList() != null && !item.getRewardList().isEmpty()) {
            holder.badgeView.setImageResource(getRankIconRes(rank));
            holder.badgeView.setOnClickListener(new RankItemSecondClickListener(this, item));
        } else {
            holder.badgeView.setImageDrawable(null);
        }

        // Only ranks 4 and 5 change the text colour. Other ranks get the layout's original colour
        // back.
        if (rank == 4) {
            holder.nameView.setTextColor(context.getResources().getColor(
                    R.color.rank_no_4));
        } else if (rank == 5) {
            holder.nameView.setTextColor(context.getResources().getColor(
                    R.color.rank_no_5));
        } else {
            holder.nameView.setTextColor((ColorStateList) holder.nameView.getTag(R.id.rank_num));
        }

        // The avatar falls back to the unknown-head drawable. The name comes from ContactService
        // using the uid and nickname.
        ImageLoadHelper.displayThumbnail(item.getHeadImgUrl(), holder.avatarView,
                R.drawable.head_unkonw_r);
        String name = ServiceLocator2.getService(ContactService.class)
                .getDisplayName(item.getUid(), item.getNickName());
        holder.scoreView.setText(name);
        // Concatenating with an empty string prints the diamond count in decimal.
        holder.rankView.setText("" + item.getDiamond());

        // showDiamondIcon is fixed for the adapter, so every row either shows the configured icon
        // or hides it.
        if (showDiamondIcon) {
            holder.medalView.setVisibility(View.VISIBLE);
            holder.medalView.setImageResource(diamondIconRes);
        } else {
            holder.medalView.setVisibility(View.GONE);
        }

        // Called after all the base binding, so an override sees the finished row and may change
        // any of it.
        onBindExtra(position, holder);

        return convertView;
    }

    /**
     * Empty hook for subclasses. It receives the position rather than the item, so an override
     * gets the item through getItem.
     */
    protected void onBindExtra(int position, RankViewHolder3 holder) {

    }
}
