/*
 * Backs a room ranking list whose rows show a rank, an avatar, a display name, a level and one
 * value column chosen by rankType. room_rank uses the diamond block, zhubo_rank the relation
 * block, and the two bull types the bull board. getView reuses holders through the view tag and
 * shows self markers by comparing against the viewer's uid read at construction. Rows of other
 * users get a handler that opens contact detail.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.common.R;

import java.util.ArrayList;
import java.util.List;

public class RoomRankAdapter extends BaseAdapter {

    Context context;
    private List<RankUser> items = new ArrayList<RankUser>();
    private int selfUid;
    /**
     * Read when a row is first inflated and again on every bind. Rows keep the value block chosen
     * at inflation, so the type needs to be set before the list first draws.
     */
    private String rankType = "room_rank";

    public RoomRankAdapter(Context mContext) {
        context = mContext;
        selfUid = ServiceLocator2.getService(UserManager.class).getCurrentUser().getUid();
    }

    public void setItems(List<RankUser> items) {
        // Unlike the other rank adapters, this one ignores null and keeps the current rows. Any
        // list, even an empty one, replaces them.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void setRankType(String type){
        rankType = type;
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

        RankViewHolder2 holder = null;
        if (convertView == null) {
            holder = new RankViewHolder2(this);
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the list view supplies the layout parameters.
            convertView = mInflater.inflate(R.layout.item_rank, null);
            holder.rankNum = (TextView) convertView.findViewById(R.id.rank_num);
            holder.head = (ImageView) convertView.findViewById(R.id.head);
            holder.maskRed = (ImageView) convertView.findViewById(R.id.mask_red);
            holder.nickName = (TextView) convertView.findViewById(R.id.nick_name);
            holder.numberLoc = (ImageView) convertView.findViewById(R.id.number_loc);
            holder.memberLevel = (TextView) convertView.findViewById(R.id.member_level);
            // Each type makes one value block visible and keeps its text view. room_rank and
            // zhubo_rank both land in valueText, while the bull types use bullText.
            if(rankType.equals("room_rank")) {
                holder.diamond = convertView.findViewById(R.id.diamond);
                holder.diamond.setVisibility(View.VISIBLE);
                holder.valueText = (TextView) convertView.findViewById(R.id.diamond_txt);
            }else if(rankType.equals("zhubo_rank")){
                holder.relation = convertView.findViewById(R.id.relation);
                holder.relation.setVisibility(View.VISIBLE);
                holder.valueText = (TextView) convertView.findViewById(R.id.relation_txt);
            }else if (rankType.equals("bull_gift_rank") || rankType.equals("bull_reward_rank")) {
                holder.bullBoard = (RelativeLayout)convertView.findViewById(R.id.bull_board);
                holder.bullBoard.setVisibility(View.VISIBLE);
                holder.bullText = (TextView)convertView.findViewById(R.id.bull_txt);
            }
            convertView.setTag(holder);
        } else
            holder = (RankViewHolder2) convertView.getTag();

        RankUser item = items.get(position);
        if (item.getRank() < 10) {
            holder.rankNum.setText("0" + item.getRank());
        } else {
            holder.rankNum.setText("" + item.getRank());
        }
    
        // The viewer's own row shows the markers and gets no click handler. Every other row hides
        // them and opens contact detail on tap, and both branches reset the recycled view.
        if(selfUid == item.getUid()) {
            holder.numberLoc.setVisibility(View.VISIBLE);
            holder.maskRed.setVisibility(View.VISIBLE);

            convertView.setOnClickListener(null);
        }else{
            holder.numberLoc.setVisibility(View.GONE);
        	holder.maskRed.setVisibility(View.GONE);

            convertView.setOnClickListener(new RankRowClickListener(this, item));
        }

        // The level is printed as a bare number.
        holder.memberLevel.setText("" + item.getLevel());

        ImageLoadHelper.displayThumbnail(item.getHeadImgUrl(), holder.head, R.drawable.head_unkonw_r);

        String name = ServiceLocator2.getService(ContactService.class).getDisplayName(item.getUid(), item.getNickName());

        holder.nickName.setText(name);

        // The bull types write the diamond count to bullText and all other types to valueText,
        // matching the views kept at inflation.
        if (rankType.equals("bull_reward_rank") || rankType.equals("bull_gift_rank")) {
            holder.bullText.setText("" + item.getDiamond());
        } else {
            holder.valueText.setText("" + item.getDiamond());
        }

        return convertView;
    }
}
