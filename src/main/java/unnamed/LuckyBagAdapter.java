/*
 * ListView adapter for lucky-bag records. Each row shows a user's head image and remark name, a
 * tip phrase chosen by the adapter's type, the record's time, and a strip of gift icons with
 * counts. Callers replace the data with setItems or append pages with addItems; both notify the
 * list so that getView rebinds the rows. Rows are recycled through a LuckyBagHolder kept in the
 * view tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.common.R;

import java.util.ArrayList;
import java.util.List;

public class LuckyBagAdapter extends BaseAdapter {
    private Context context;
    /**
     * The adapter's own list: the setters copy the caller's elements into it, so later changes to
     * the caller's list only show after setItems or addItems runs again.
     */
    private List<ContactListInfo> items = new ArrayList<ContactListInfo>();
    /**
     * Compared with "send" in getView to pick the tip; any other value gets the second phrase. It
     * must not be null, since getView calls equals on it.
     */
    private String type;

    public LuckyBagAdapter(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    public void setItems(List<ContactListInfo> items) {
        // A null list is ignored and keeps the current rows; an empty list clears them.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void addItems(List<ContactListInfo> items) {
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public int itemCount() {
        return items.size();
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
        // Ids are row positions, so they change meaning when setItems replaces the data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LuckyBagHolder holder;
        if (convertView == null) {
            // The row is inflated with a null parent, so the inflater applies no layout params
            // from the XML root.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_luckybag, null);
            holder = new LuckyBagHolder();
            holder.headImage = (ImageView) convertView.findViewById(R.id.member_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.member_name);
            holder.tipText = (TextView) convertView.findViewById(R.id.member_tip);
            holder.timeText = (TextView) convertView.findViewById(R.id.time);
            holder.giftContainer = (LinearLayout) convertView.findViewById(R.id.gift_items);
            // Keeping the holder in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (LuckyBagHolder) convertView.getTag();
        }
        ContactListInfo bag = items.get(position);
        // With a null user the head image, name and tip are reset, so a recycled row does not
        // keep the previous bag's values.
        if (bag.getUser() != null) {
            ImageLoadHelper.displayThumbnail(bag.getUser().getHeadImgUrl(), holder.headImage, R.drawable.head_unkonw_r);
            // The name shown comes from ContactService.getRemark, given the user's uid and name.
            String userName = ServiceLocator2.get(ContactService.class)
                    .getRemark(bag.getUser().getUid(), bag.getUser().getName());
            holder.nameText.setText(userName);
            if (type.equals("send")) {
                holder.tipText.setText("抢到了");
            } else {
                holder.tipText.setText("的福袋,我抢到了");
            }
        } else {
            holder.headImage.setImageResource(R.drawable.head_unkonw_r);
            holder.nameText.setText("");
            holder.tipText.setText("");
        }
        // The record's title field carries the time text; it is parsed as yyyy-MM-dd HH:mm:ss and
        // then formatted by TimeUtils.formatSmartDate.
        holder.timeText.setText(TimeUtils.formatSmartDate(TimeUtils.parseTime(bag.getTitle(), "yyyy-MM-dd HH:mm:ss")));
        // 礼物相关
        holder.giftContainer.removeAllViews();
        // The strip is cleared just above, so a recycled row keeps no gifts from an earlier
        // position; a null gift list leaves the strip empty.
        if (bag.getItems() != null) {
            for (ContactItem item : bag.getItems()) {
                // A new gift view is inflated for each item on every bind, so a bag with three
                // gifts adds three views each time the row is shown.
                View giftView = LayoutInflater.from(context).inflate(R.layout.lucky_gift_item, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A 37dp gap follows each gift; DensityUtil converts it to pixels for the screen
                // density.
                params.rightMargin = DensityUtil.dpToPx(37.0F);
                holder.giftContainer.addView(giftView, params);
                ImageView logoImg = (ImageView) giftView.findViewById(R.id.gift_logo_img);
                TextView numText = (TextView) giftView.findViewById(R.id.gift_num);
                ImageLoadHelper.displayHeadImage(item.getPicUrl(), logoImg, R.drawable.head_unkonw_r);
                // The count is shown as "×" and the number, for example ×3.
                numText.setText("×" + item.getNumber());
            }
        }
        return convertView;
    }
}
