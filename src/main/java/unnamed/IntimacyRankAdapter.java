/*
 * Backs a list of paired ranking rows, each showing a user and an anchor with avatars, display
 * names, gender or self marks, a rank number and icon, and the diamond value as relation text.
 * setItems copies RankUser entries into an adapter-owned list and refreshes the view. getView
 * picks one of four layouts by list position, builds or reuses a holder kept in the view tag, and
 * then fills the row through a fixed series of bind helpers. The viewer's uid, read once in the
 * constructor, is shared with the avatar click handlers so that taps on one's own avatar are
 * ignored.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;

import java.util.ArrayList;
import java.util.List;

public class IntimacyRankAdapter extends BaseAdapter {

    /**
     * Package-visible so the avatar click handlers can open profiles with it; it is also used for
     * the inflater service and for every colour and drawable lookup.
     */
    Context context;
    /**
     * Adapter-owned list: setItems replaces its contents instead of keeping the caller's list
     * object, so later changes to that list do not show until setItems is called again.
     */
    private List<RankUser> items = new ArrayList<RankUser>();
    /**
     * Uid of the signed-in user, captured once in the constructor and never updated. It is
     * compared against each row's user and anchor uids for the location marks and the click
     * guards.
     */
    int selfUid;

    public IntimacyRankAdapter(Context mContext) {
        context = mContext;
        // Requires a current user at construction, because getUid is called on the result straight
        // away.
        selfUid = ServiceLocator2.getService(UserManager.class).getCurrentUser().getUid();
    }

    public void setItems(List<RankUser> items) {
        // Clearing first means that passing null leaves the list empty. notifyDataSetChanged then
        // makes the list view call getCount and getView again with the new contents.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    // Position 0, positions 1-2 and positions 3-4 each get their own layout; the rest share one.
    @Override
    public int getItemViewType(int position) {
        // For example, position 0 gives 0, position 2 gives 1, position 4 gives 2, and position 7
        // falls through to 3.
        int p = 0;
        if (position == 0) {
            p = 0;
        } else if (position == 2 || position == 1) {
            p = 1;
        } else if (position == 4 || position == 3) {
            p = 2;
        } else {
            p = 3;
        }

        return p;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay above the highest type that getItemViewType returns, which is 3, because the
        // list view uses the type as an index into its recycle bins.
        return 4;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws for a position outside 0 to getCount minus 1, as ArrayList.get does.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids refer to places in the list and not to particular
        // users across setItems calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IntimacyViewHolder holder = null;
        // The list view only hands back a convertView that was built for the same view type, so
        // each case can cast its tag to the holder without checking the layout.
        switch (getItemViewType(position)) {
            case 0:
                if (convertView == null) {
                    holder = new IntimacyViewHolder(this);
                    LayoutInflater mInflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated with a null parent, so the list view applies its own layout
                    // parameters in place of the root's layout attributes.
                    convertView = mInflater.inflate(R.layout.item_intimacy_rank_one, null);
                    holder.rankNum = (TextView) convertView.findViewById(R.id.rank_num);
                    holder.rankIcon = (ImageView) convertView.findViewById(R.id.rank_icon);
                    holder.person1Head = (ImageView) convertView.findViewById(R.id.person1_head);
                    holder.person1Mask = (ImageView) convertView.findViewById(R.id.person1_mask);
                    holder.person1Name = (TextView) convertView.findViewById(R.id.person1_name);
                    holder.person1Mark = (ImageView) convertView.findViewById(R.id.person1_mark);
                    holder.person2Head = (ImageView) convertView.findViewById(R.id.person2_head);
                    holder.person2Mask = (ImageView) convertView.findViewById(R.id.person2_mask);
                    holder.person2Name = (TextView) convertView.findViewById(R.id.person2_name);
                    holder.person2Mark = (ImageView) convertView.findViewById(R.id.person2_mark);
                    holder.relationText = (TextView) convertView.findViewById(R.id.relation_txt);
                    holder.relationIcon = (ImageView) convertView.findViewById(R.id.relation_iv);
                    // The divider is only looked up here. bindDivider decides its visibility for
                    // each row.
                    holder.dividerLine = convertView.findViewById(R.id.divider_line_v2);
                    // Storing the holder in the tag lets a recycled row skip every findViewById
                    // call above.
                    convertView.setTag(holder);
                } else
                    holder = (IntimacyViewHolder) convertView.getTag();
                break;
            case 1:
                if (convertView == null) {
                    holder = new IntimacyViewHolder(this);
                    LayoutInflater mInflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Layout for positions 1 and 2. It uses the same view ids as the first layout,
                    // so one holder class serves all four cases.
                    convertView = mInflater.inflate(R.layout.item_intimacy_rank_two_and_three, null);
                    holder.rankNum = (TextView) convertView.findViewById(R.id.rank_num);
                    holder.rankIcon = (ImageView) convertView.findViewById(R.id.rank_icon);
                    holder.person1Head = (ImageView) convertView.findViewById(R.id.person1_head);
                    holder.person1Mask = (ImageView) convertView.findViewById(R.id.person1_mask);
                    holder.person1Name = (TextView) convertView.findViewById(R.id.person1_name);
                    holder.person1Mark = (ImageView) convertView.findViewById(R.id.person1_mark);
                    holder.person2Head = (ImageView) convertView.findViewById(R.id.person2_head);
                    holder.person2Mask = (ImageView) convertView.findViewById(R.id.person2_mask);
                    holder.person2Name = (TextView) convertView.findViewById(R.id.person2_name);
                    holder.person2Mark = (ImageView) convertView.findViewById(R.id.person2_mark);
                    holder.relationText = (TextView) convertView.findViewById(R.id.relation_txt);
                    holder.relationIcon = (ImageView) convertView.findViewById(R.id.relation_iv);
                    holder.dividerLine = convertView.findViewById(R.id.divider_line_v2);
                    convertView.setTag(holder);
                } else
                    holder = (IntimacyViewHolder) convertView.getTag();
                break;
            case 2:
                if (convertView == null) {
                    holder = new IntimacyViewHolder(this);
                    LayoutInflater mInflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Layout for positions 3 and 4. Case 3 inflates the same file.
                    convertView = mInflater.inflate(R.layout.item_intimacy_rank_four_and_five, null);
                    holder.rankNum = (TextView) convertView.findViewById(R.id.rank_num);
                    holder.rankIcon = (ImageView) convertView.findViewById(R.id.rank_icon);
                    holder.person1Head = (ImageView) convertView.findViewById(R.id.person1_head);
                    holder.person1Mask = (ImageView) convertView.findViewById(R.id.person1_mask);
                    holder.person1Name = (TextView) convertView.findViewById(R.id.person1_name);
                    holder.person1Mark = (ImageView) convertView.findViewById(R.id.person1_mark);
                    holder.person2Head = (ImageView) convertView.findViewById(R.id.person2_head);
                    holder.person2Mask = (ImageView) convertView.findViewById(R.id.person2_mask);
                    holder.person2Name = (TextView) convertView.findViewById(R.id.person2_name);
                    holder.person2Mark = (ImageView) convertView.findViewById(R.id.person2_mark);
                    holder.relationText = (TextView) convertView.findViewById(R.id.relation_txt);
                    holder.relationIcon = (ImageView) convertView.findViewById(R.id.relation_iv);
                    holder.dividerLine = convertView.findViewById(R.id.divider_line_v2);
                    convertView.setTag(holder);
                } else
                    holder = (IntimacyViewHolder) convertView.getTag();
                break;
            case 3:
                if (convertView == null) {
                    holder = new IntimacyViewHolder(this);
                    LayoutInflater mInflater = (LayoutInflater) context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Rows from position 5 onward use the same layout as positions 3 and 4. As
                    // type 3, though, they are recycled only among themselves.
                    convertView = mInflater.inflate(R.layout.item_intimacy_rank_four_and_five, null);
                    holder.rankNum = (TextView) convertView.findViewById(R.id.rank_num);
                    holder.rankIcon = (ImageView) convertView.findViewById(R.id.rank_icon);
                    holder.person1Head = (ImageView) convertView.findViewById(R.id.person1_head);
                    holder.person1Mask = (ImageView) convertView.findViewById(R.id.person1_mask);
                    holder.person1Name = (TextView) convertView.findViewById(R.id.person1_name);
                    holder.person1Mark = (ImageView) convertView.findViewById(R.id.person1_mark);
                    holder.person2Head = (ImageView) convertView.findViewById(R.id.person2_head);
                    holder.person2Mask = (ImageView) convertView.findViewById(R.id.person2_mask);
                    holder.person2Name = (TextView) convertView.findViewById(R.id.person2_name);
                    holder.person2Mark = (ImageView) convertView.findViewById(R.id.person2_mark);
                    holder.relationText = (TextView) convertView.findViewById(R.id.relation_txt);
                    holder.relationIcon = (ImageView) convertView.findViewById(R.id.relation_iv);
                    holder.dividerLine = convertView.findViewById(R.id.divider_line_v2);
                    convertView.setTag(holder);
                } else
                    holder = (IntimacyViewHolder) convertView.getTag();
                break;
        }

        // The layout is chosen by list position, but all styling below is chosen by the item's own
        // rank. The two agree only when rank equals position plus one.
        RankUser item = items.get(position);

        // The relation text shows the diamond count as a plain decimal string.
        holder.relationText.setText(String.valueOf(item.getDiamond()));

        // Each binder writes to its own views except rankNum, which bindRankIcons colours and
        // bindRankNum fills with text. Their order therefore does not change the result.
        bindRankIcons(holder, item);
        bindRankNum(holder, item);
        bindLocationMarks(holder, item);
        bindAvatarsAndNames(holder, item);
        // New listeners are created on every bind so that a recycled row never holds the previous
        // row's item.
        bindClickListeners(holder, item);
        bindDivider(holder, item);

        return convertView;
    }

    /**
     * Attaches one handler to each avatar. Both read the adapter's context and viewer uid at tap
     * time rather than at bind time.
     */
    private void bindClickListeners(IntimacyViewHolder holder, RankUser rankItem) {
        holder.person1Head.setOnClickListener(new IntimacyHeadOneClickListener(this, rankItem));
        holder.person2Head.setOnClickListener(new IntimacyHeadTwoClickListener(this, rankItem));
    }

    private void bindRankNum(IntimacyViewHolder holder, RankUser item) {
        // Pads single-digit ranks with a leading zero: rank 7 shows "07", rank 0 shows "00" and
        // rank 12 shows "12".
        if (item.getRank() < 10) {
            holder.rankNum.setText("0" + item.getRank());
        } else {
            holder.rankNum.setText("" + item.getRank());
        }
    }

    private void bindAvatarsAndNames(IntimacyViewHolder holder, RankUser item) {
        // Both avatars load as thumbnails and share the same unknown-head drawable as the
        // fallback.
        ImageLoadHelper.displayThumbnail(item.getHeadImgUrl(), holder.person1Head, R.drawable.head_unkonw_r);
        ImageLoadHelper.displayThumbnail(item.getAnchorIcon(), holder.person2Head, R.drawable.head_unkonw_r);

        // The displayed name comes from ContactService, which is given the uid and the item's
        // nickname. The second lookup does the same with the anchor's uid and name.
        String contactName = ServiceLocator2.getService(ContactService.class).getDisplayName(
                item.getUid(), item.getNickName());
        holder.person1Name.setText(contactName);

        String contactNameh = ServiceLocator2.getService(ContactService.class).getDisplayName(
                item.getAnchorUid(), item.getAnchorName());
        holder.person2Name.setText(contactNameh);
    }

    private void bindDivider(IntimacyViewHolder holder, RankUser item) {
        // Only rank 4 touches the divider, making it visible. Any other rank leaves the visibility
        // the view already has.
        if (item.getRank() == 4)
            holder.dividerLine.setVisibility(View.VISIBLE);
    }


    /**
     * If the viewer is the row's user, the first side gets the location mark and the bg_round_c6
     * mask, and only the anchor side gets gender styling. The reverse applies when the viewer is
     * the anchor, and otherwise both sides get gender styling.
     */
    private void bindLocationMarks(IntimacyViewHolder holder, RankUser item) {
        // The user check comes first, so a row whose user and anchor both match the viewer marks
        // only the first side.
        if (selfUid == item.getUid()) {
            holder.person1Mark.setImageResource(R.drawable.icon_location);
            holder.person1Mask.setBackground(context.getResources().getDrawable(R.drawable.bg_round_c6));
            bindGenderIcons(item.getAnchorSex(), holder.person2Mark, holder.person2Mask);
        } else if (selfUid == item.getAnchorUid()) {
            holder.person2Mark.setImageResource(R.drawable.icon_location);
            holder.person2Mask.setBackground(context.getResources().getDrawable(R.drawable.bg_round_c6));
            bindGenderIcons(item.getSex(), holder.person1Mark, holder.person1Mask);
        } else {
            bindGenderIcons(item.getSex(), holder.person1Mark, holder.person1Mask);
            bindGenderIcons(item.getAnchorSex(), holder.person2Mark, holder.person2Mask);
        }
    }

    private void bindGenderIcons(int sex, ImageView markView, ImageView maskView) {
        // Sex 1 selects the male icon and mask colour and sex 2 the female ones. Any other value
        // leaves both views as they were.
        if (sex == 1) {
            markView.setImageResource(R.drawable.icon1_men);
            maskView.setBackground(context.getResources().getDrawable(R.drawable.bg_round_boy_color));
        } else if (sex == 2) {
            markView.setImageResource(R.drawable.icon1_women);
            maskView.setBackground(context.getResources().getDrawable(R.drawable.bg_round_girl_color));
        }
    }

    private void bindRankIcons(IntimacyViewHolder holder, RankUser item) {
        // Ranks 1 to 3 get a trophy icon, their own relation picture and their own number colour.
        if (item.getRank() == 1) {
            holder.rankIcon.setImageResource(R.drawable.icon_champion_01);
            holder.relationIcon.setImageResource(R.drawable.pic_qinmi_01);
            holder.rankNum.setTextColor(context.getResources().getColor(R.color.rank_no_1));
        } else if (item.getRank() == 2) {
            holder.rankIcon.setImageResource(R.drawable.icon_runner_up_01);
            holder.relationIcon.setImageResource(R.drawable.pic_qinmi_02);
            holder.rankNum.setTextColor(context.getResources().getColor(R.color.rank_no_2));
        } else if (item.getRank() == 3) {
            holder.rankIcon.setImageResource(R.drawable.icon_third_01);
            holder.relationIcon.setImageResource(R.drawable.pic_qinmi_03);
            holder.rankNum.setTextColor(context.getResources().getColor(R.color.rank_no_3));
        } else if (item.getRank() == 4) {
            // Ranks 4 and 5 hide the trophy icon but still get their own relation picture and
            // number colour.
            holder.rankIcon.setVisibility(View.GONE);
            holder.relationIcon.setImageResource(R.drawable.pic_qinmi_04);
            holder.rankNum.setTextColor(context.getResources().getColor(R.color.rank_no_4));
        } else if (item.getRank() == 5) {
            holder.rankIcon.setVisibility(View.GONE);
            holder.relationIcon.setImageResource(R.drawable.pic_qinmi_05);
            holder.rankNum.setTextColor(context.getResources().getColor(R.color.rank_no_5));
        } else {
            // Rank 0, negative ranks and ranks above 5 land here. They hide the trophy and show a
            // heart, and the number keeps whatever text colour the view already had.
            holder.relationIcon.setImageResource(R.drawable.icon_heart);
            holder.rankIcon.setVisibility(View.GONE);
        }
    }
}
