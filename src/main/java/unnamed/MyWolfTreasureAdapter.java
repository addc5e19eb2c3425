/*
 * List adapter that shows the user's treasures one row each. It stores a view holder as each row's
 * tag, so recycled rows skip the view lookups.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.common.R;

public class MyWolfTreasureAdapter extends BaseListAdapter<WolfPrivilegeInfo> {
    public MyWolfTreasureAdapter(Context context) {
        super(context);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the item's own id, not from its position.
        return getItem(position).getItemId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyWolfTreasureViewHolder viewHolder = null;
        // A null convertView means there is no recycled row. A recycled row must carry the holder
        // set here as its tag.
        if (null == convertView) {
            convertView = getInflater().inflate(R.layout.my_wolf_treasure_item, parent, false);
            viewHolder = new MyWolfTreasureViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyWolfTreasureViewHolder) convertView.getTag();
        }

        WolfPrivilegeInfo item = getItem(position);

        ImageLoadHelper.displayHeadImage(item.getItemIcon(), viewHolder.icon, R.color.new_c9);
        // Both branches set visibility because a reused row may still show the previous item's
        // state.
        if (item.isAdorn()) {
            viewHolder.adornIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.adornIcon.setVisibility(View.GONE);
        }
        viewHolder.name.setText(buildTitle(item));
        viewHolder.description.setText(item.getItemDescription());
        viewHolder.timeLeft.setText(TimeTextUtil.formatRange(item.getBeginTime(), item.getEndTime()));

        return convertView;
    }

    protected CharSequence buildTitle(WolfPrivilegeInfo item) {
        // Returns an empty title when the item has no name, and the name itself otherwise.
        String title = "";
        if (!TextUtils.isEmpty(item.getItemName())) {
            title = "" + item.getItemName();
        }
        return title;
    }
}
