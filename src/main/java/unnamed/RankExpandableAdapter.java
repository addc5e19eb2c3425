/*
 * Adapter for an ExpandableListView of achievement groups. Each group is a string key taken from a
 * map of key to child list, and each child row shows an icon, a position label, a day count and a
 * wear button. setData rebuilds the group key list in a fixed order from whichever keys are
 * present. setOwnedItems and setSelectedItem update the owned keys and the currently worn key, and
 * each triggers a redraw. getChildView picks a bind method by group key; that method maps the
 * child position to a fixed item key and drawable and attaches a click listener, and a confirmed
 * wear comes back through loadAchievementData.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RankExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Used to inflate rows, resolve colours and, from the click listeners, show dialogs.
     */
    Context context;
    /**
     * Key of the item currently worn, or null. It is compared against row keys to show the worn
     * label and to skip the wear dialog.
     */
    String selectedItem;
    /**
     * Owned item keys. setOwnedItems refills this same list object, and the click listeners read
     * it directly.
     */
    List<String> ownedItems;
    /**
     * Group key to child list. The constructor's map is used as-is until setData replaces it.
     */
    private HashMap<String, List<Object>> childrenData;
    /**
     * Visible group keys in display order. Group positions given by ExpandableListView index into
     * this list.
     */
    private List<String> groupKeys;

    /**
     * groupKeys starts empty, so no group shows until setData runs, even if dataMap already has
     * entries.
     */
    public RankExpandableAdapter(Context context, HashMap<String, List<Object>> dataMap) {
        this.context = context;
        this.groupKeys = new ArrayList<String>();
        this.childrenData = dataMap;
        this.ownedItems = new ArrayList<String>();
    }

    /**
     * Used for the rich group. Positions 0 to 4 become wealth_1 to wealth_5 with an icon each. Any
     * other position leaves itemKey null and skips applyOwnedState, and the listener's empty-key
     * check then makes the row do nothing.
     */
    private void bindWealthItem(final int childPosition, final ItemViewHolder2 holder, View container) {
        String itemKey = null;
        switch (childPosition) {
            case 0:
                holder.avatar.setImageResource(R.drawable.ic_intimacy_1_popup);
                itemKey = "wealth_1";
                applyOwnedState(itemKey, holder);
                break;
            case 1:
                holder.avatar.setImageResource(R.drawable.ic_intimacy_2_popup);
                itemKey = "wealth_2";
                applyOwnedState(itemKey, holder);
                break;
            case 2:
                holder.avatar.setImageResource(R.drawable.ic_intimacy_3_popup);
                itemKey = "wealth_3";
                applyOwnedState(itemKey, holder);
                break;
            case 3:
                holder.avatar.setImageResource(R.drawable.ic_intimacy_4_popup);
                itemKey = "wealth_4";
                applyOwnedState(itemKey, holder);
                break;
            case 4:
                holder.avatar.setImageResource(R.drawable.ic_intimacy_5_popup);
                itemKey = "wealth_5";
                applyOwnedState(itemKey, holder);
                break;

        }
        // A new listener is attached on every bind, replacing the one from the recycled view's
        // previous row.
        container.setOnClickListener(new WealthClickListener(this, itemKey, holder));
    }

    /**
     * Positions 0 to 4 of the "bull" group become bullfight_1 to bullfight_5. Because the group
     * key and the item-key prefix differ, ownedItems must hold the bullfight_ form for these rows
     * to count as owned.
     */
    private void bindBullfightItem(final int childPosition, final ItemViewHolder2 holder, View container) {
        String itemKey = null;
        switch (childPosition) {
            case 0:
                holder.avatar.setImageResource(R.drawable.ic_achievement_popup_trophy_bull_1);
                itemKey = "bullfight_1";
                applyOwnedState(itemKey, holder);
                break;
            case 1:
                holder.avatar.setImageResource(R.drawable.ic_achievement_popup_trophy_bull_10);
                itemKey = "bullfight_2";
                applyOwnedState(itemKey, holder);
                break;
            case 2:
                holder.avatar.setImageResource(R.drawable.ic_achievement_popup_trophy_bull_100);
                itemKey = "bullfight_3";
                applyOwnedState(itemKey, holder);
                break;
            case 3:
                holder.avatar.setImageResource(R.drawable.ic_achievement_popup_bull_45);
                itemKey = "bullfight_4";
                applyOwnedState(itemKey, holder);
                break;
            case 4:
                holder.avatar.setImageResource(R.drawable.ic_achievement_popup_bull_45_red);
                itemKey = "bullfight_5";
                applyOwnedState(itemKey, holder);
                break;
        }
        container.setOnClickListener(new BullfightClickListener(this, itemKey, holder));
    }

    /**
     * Positions 0 to 4 of the charm group become charm_vest_1 to charm_vest_5. Later positions get
     * a null key and an inert row.
     */
    private void bindCharmVestItem(final int childPosition, final ItemViewHolder2 holder, View container) {
        String itemKey = null;
        switch (childPosition) {
            case 0:
                holder.avatar.setImageResource(R.drawable.ic_charm_vest_no_action);
                itemKey = "charm_vest_1";
                applyOwnedState(itemKey, holder);
                break;
            case 1:
                holder.avatar.setImageResource(R.drawable.ic_achievement_popup_charm_vest_16);
                itemKey = "charm_vest_2";
                applyOwnedState(itemKey, holder);
                break;
            case 2:
                holder.avatar.setImageResource(R.drawable.ic_charm_vest_no_action_2);
                itemKey = "charm_vest_3";
                applyOwnedState(itemKey, holder);
                break;
            case 3:
                holder.avatar.setImageResource(R.drawable.ic_achievement_popup_badge_charm_valentine_pass);
                itemKey = "charm_vest_4";
                applyOwnedState(itemKey, holder);
                break;
            case 4:
                holder.avatar.setImageResource(R.drawable.ic_achievement_popup_signin_weixin_blue_vest);
                itemKey = "charm_vest_5";
                applyOwnedState(itemKey, holder);
                break;
        }
        container.setOnClickListener(new CharmVestClickListener(this, itemKey, holder));
    }

    /**
     * Rows of the "vol_pool" group map positions 0 to 4 to vow_pool_vest_1 to vow_pool_vest_5.
     * Note that the group key and the item prefix are spelled differently.
     */
    private void bindVowPoolVestItem(final int childPosition, final ItemViewHolder2 holder, View container) {
        String itemKey = null;
        switch (childPosition) {
            case 0:
                holder.avatar.setImageResource(R.drawable.ic_achievement_popup_caredmen_caredwomen_vest);
                itemKey = "vow_pool_vest_1";
                applyOwnedState(itemKey, holder);
                break;
            case 1:
                holder.avatar.setImageResource(R.drawable.ic_achievement_popup_caredmen_caredwomen_seven_vest);
                itemKey = "vow_pool_vest_2";
                applyOwnedState(itemKey, holder);
                break;
            case 2:
                holder.avatar.setImageResource(R.drawable.ic_achievement_popup_vowpool_caredmen_caredwomen_5);
                itemKey = "vow_pool_vest_3";
                applyOwnedState(itemKey, holder);
                break;
            case 3:
                holder.avatar.setImageResource(R.drawable.ic_achievement_popup_vowpool_caredmen_caredwomen_10);
                itemKey = "vow_pool_vest_4";
                applyOwnedState(itemKey, holder);
                break;
            case 4:
                holder.avatar.setImageResource(R.drawable.ic_achievement_popup_vowpool_caredmen_caredwomen_50);
                itemKey = "vow_pool_vest_5";
                applyOwnedState(itemKey, holder);
                break;
        }
        container.setOnClickListener(new VowPoolVestClickListener(this, itemKey, holder));
    }

    /**
     * The wolf group maps only three positions, werewolf_1 to werewolf_3. From position 3 on, the
     * key stays null and the icon is left as the recycled view had it.
     */
    private void bindWerewolfItem(final int childPosition, final ItemViewHolder2 holder, View container) {
        String itemKey = null;
        switch (childPosition) {
            case 0:
                holder.avatar.setImageResource(R.drawable.ic_achievement_popup_werewolf_vest_victim);
                itemKey = "werewolf_1";
                applyOwnedState(itemKey, holder);
                break;
            case 1:
                holder.avatar.setImageResource(R.drawable.ic_achievement_popup_werewolf_vest_prophet);
                itemKey = "werewolf_2";
                applyOwnedState(itemKey, holder);
                break;
            case 2:
                holder.avatar.setImageResource(R.drawable.ic_achievement_popup_werewolf_vest_witch);
                itemKey = "werewolf_3";
                applyOwnedState(itemKey, holder);
                break;
        }
        container.setOnClickListener(new ItemActionListener(this, itemKey, holder));
    }

    /**
     * Positions 0 to 4 of the intimacy group become intimacy_1 to intimacy_5, each with its own
     * vest icon.
     */
    private void bindIntimacyItem(final int childPosition, final ItemViewHolder2 holder, View container) {
        String itemKey = null;
        switch (childPosition) {
            case 0:
                holder.avatar.setImageResource(R.drawable.ic_achievement_popup_intimacy_vest_1);
                itemKey = "intimacy_1";
                applyOwnedState(itemKey, holder);
                break;
            case 1:
                holder.avatar.setImageResource(R.drawable.ic_achievement_popup_intimacy_vest_2);
                itemKey = "intimacy_2";
                applyOwnedState(itemKey, holder);
                break;
            case 2:
                holder.avatar.setImageResource(R.drawable.ic_achievement_popup_intimacy_vest_3);
                itemKey = "intimacy_3";
                applyOwnedState(itemKey, holder);
                break;
            case 3:
                holder.avatar.setImageResource(R.drawable.ic_achievement_popup_intimacy_vest_4);
                itemKey = "intimacy_4";
                applyOwnedState(itemKey, holder);
                break;
            case 4:
                holder.avatar.setImageResource(R.drawable.ic_achievement_popup_intimacy_vest_5);
                itemKey = "intimacy_5";
                applyOwnedState(itemKey, holder);
                break;
        }
        container.setOnClickListener(new ItemActionListenerCopy(this, itemKey, holder));
    }

    /**
     * Owned rows get a visible button and a bordered background. The button reads 佩戴中 with blue
     * styling when the key equals selectedItem, and 佩戴 in green otherwise. Unowned rows hide the
     * button and use the not-owned background colour.
     */
    private void applyOwnedState(String itemKey, ItemViewHolder2 holder) {
        if (ownedItems.contains(itemKey)) {
            // The confirm listeners send this field, not their own key. The click listeners open
            // the dialog only for owned keys, and for those keys this line has set the field to
            // the row's key.
            holder.actionKey = itemKey;
            holder.detailView.setVisibility(View.VISIBLE);
            holder.container.setBackgroundResource(R.drawable.layout_border_shape);
            if (selectedItem != null && selectedItem.equals(itemKey)) {
                holder.detailView.setText("佩戴中");
                holder.detailView.setBackgroundResource(R.drawable.btn_blue_frame_subbtn_bg);
            } else {
                holder.detailView.setText("佩戴");
                holder.detailView.setBackgroundResource(R.drawable.btn_greenframe_common_bg);
            }
        } else {
            // GONE must be set explicitly because a recycled view may still show the button from
            // an owned row.
            holder.detailView.setVisibility(View.GONE);
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.bg_item_not_owned));
        }
    }

    /**
     * Used for activity rows. Unlike applyOwnedState, the button is always visible: an unowned key
     * shows a disabled grey 不可佩戴 button instead of being hidden.
     */
    private void applyActivityState(String itemKey, ItemViewHolder2 holder) {
        holder.detailView.setVisibility(View.VISIBLE);
        if (ownedItems.contains(itemKey)) {
            holder.actionKey = itemKey;
            holder.container.setBackgroundResource(R.drawable.layout_border_shape);
            if (selectedItem != null && selectedItem.equals(itemKey)) {
                holder.detailView.setText("佩戴中");
                holder.detailView.setBackgroundResource(R.drawable.btn_blue_frame_subbtn_bg);
            } else {
                holder.detailView.setText("佩戴");
                holder.detailView.setBackgroundResource(R.drawable.btn_greenframe_common_bg);
            }
        } else {
            holder.detailView.setText("不可佩戴");
            holder.detailView.setBackgroundResource(R.drawable.btn_grayframse_disabled_bg);
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.bg_item_not_owned));
        }
    }

    /**
     * Copies the keys into the adapter's own list instead of keeping the caller's list, so later
     * changes to that list don't reach the adapter. A null argument clears all ownership.
     */
    public void setOwnedItems(List<String> ownedItems) {
        this.ownedItems.clear();
        if (ownedItems != null) {
            this.ownedItems.addAll(ownedItems);
        }
        notifyDataSetChanged();
    }

    /**
     * With null, no row matches, so every owned row shows the plain wear label.
     */
    public void setSelectedItem(String item) {
        selectedItem = item;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groupKeys == null ? 0 : groupKeys.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group key with no list in childrenData counts as zero children.
        return childrenData.get(groupKeys.get(groupPosition)) == null ? 0 : childrenData.get(groupKeys.get(groupPosition)).size();
    }

    // Return the group key at the given group position
    @Override
    public Object getGroup(int groupPosition) {
        return groupKeys.get(groupPosition);
    }

    // Return the data of the child at the given group and child position
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null when the group has no list. Otherwise an out-of-range childPosition throws
        // from List.get.
        return childrenData.get(groupKeys.get(groupPosition)) == null ? null : childrenData.get(groupKeys.get(groupPosition)).get(childPosition);
    }

    // Return the id for the group at the given group position
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    //Return the id of the child at the given group and child position 
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    // Whether the child and group IDs are stable across changes to the underlying data.
    @Override
    public boolean hasStableIds() {
        return true;
    }

    // Return the view for a group
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,     // 参数isExpanded表示是否被展开
                             View convertView, ViewGroup parent) {
        // The group layout is inflated only when no recycled view is offered. Otherwise the old
        // view is reused and only its image is reset.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(
                    R.layout.item_achievement_group_normal_new, null);              // 加载布局文件
        }
        String groupName = groupKeys.get(groupPosition);                            // 获取组名
        ImageView groupImageView = (ImageView) convertView.findViewById(R.id.hint_group_iv);
        // 根据组名改变group的图片
        if (groupName.equals("rich")) {
            groupImageView.setImageResource(R.drawable.ic_achievement_hint_rich);
        }else if(groupName.equals("intimacy")){
            groupImageView.setImageResource(R.drawable.ic_achievement_hint_intimacy);
        }else if(groupName.equals("activity")){
            groupImageView.setImageResource(R.drawable.ic_achievement_hint_actvitiy);
        }else if(groupName.equals("bull")){
            groupImageView.setImageResource(R.drawable.ic_achievement_hint_bull);
        }else if(groupName.equals("charm")){
            groupImageView.setImageResource(R.drawable.ic_achievement_hint_charm);
        }else if(groupName.equals("vol_pool")){
            groupImageView.setImageResource(R.drawable.ic_achievement_hint_volpool);
        }else if(groupName.equals("wolf")){
            groupImageView.setImageResource(R.drawable.ic_achievement_hint_werewolf);
        }
        return convertView;
    }

    // Return the view for a child
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemViewHolder2 holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_achievement_normal, null);
            holder = new ItemViewHolder2(this);
            holder.avatar = (ImageView) convertView.findViewById(R.id.img_achievement_vest);
            holder.titleView = (TextView) convertView.findViewById(R.id.order_tv);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_days);
            holder.detailView = (TextView) convertView.findViewById(R.id.illustrate);
            holder.container = convertView;
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder2) convertView.getTag();
        }
        // The title and days label are shown again on every bind because the activity branch hides
        // them and views are recycled across groups.
        holder.titleView.setVisibility(View.VISIBLE);
        convertView.findViewById(R.id.days_tv).setVisibility(View.VISIBLE);
        if (getGroup(groupPosition).equals("rich")) {
            // Opaque ARGB colour shared with the bull branch. The other numbered groups use
            // 0xFFF15E74.
            holder.titleView.setTextColor(0xFFFF9743);
            // The label is "0" followed by the 1-based index: position 0 gives "01", and position
            // 9 gives "010".
            holder.titleView.setText(String.format("0%d", (childPosition + 1)));
            // The child value goes through toInt before TimeUtils.hoursToDaysCeil, so a
            // non-numeric value reaches that call as 0.
            holder.subtitleView.setText(String.valueOf(TimeUtils.hoursToDaysCeil(toInt(childrenData.get(getGroup(groupPosition)).get(childPosition)))));
            // 加载图片
            bindWealthItem(childPosition, holder, convertView);
        } else if (getGroup(groupPosition).equals("charm")) {
            holder.titleView.setTextColor(0xFFF15E74);
            holder.titleView.setText(String.format("0%d", (childPosition + 1)));
            holder.subtitleView.setText(String.valueOf(TimeUtils.hoursToDaysCeil(toInt(childrenData.get(getGroup(groupPosition)).get(childPosition)))));
            // 加载图片
            bindCharmVestItem(childPosition, holder, convertView);
        } else if (getGroup(groupPosition).equals("vol_pool")) {
            holder.titleView.setTextColor(0xFFF15E74);
            holder.titleView.setText(String.format("0%d", (childPosition + 1)));
            holder.subtitleView.setText(String.valueOf(TimeUtils.hoursToDaysCeil(toInt(childrenData.get(getGroup(groupPosition)).get(childPosition)))));
            // 加载图片
            bindVowPoolVestItem(childPosition, holder, convertView);
        } else if (getGroup(groupPosition).equals("wolf")) {
            holder.titleView.setTextColor(0xFFF15E74);
            holder.titleView.setText(String.format("0%d", (childPosition + 1)));
            holder.subtitleView.setText(String.valueOf(TimeUtils.hoursToDaysCeil(toInt(childrenData.get(getGroup(groupPosition)).get(childPosition)))));
            // 加载图片
            bindWerewolfItem(childPosition, holder, convertView);
        } else if (getGroup(groupPosition).equals("intimacy")) {
            holder.titleView.setTextColor(0xFFF15E74);
            holder.titleView.setText(String.format("0%d", (childPosition + 1)));
            holder.subtitleView.setText(String.valueOf(TimeUtils.hoursToDaysCeil(toInt(childrenData.get(getGroup(groupPosition)).get(childPosition)))));
            // 加载图片
            bindIntimacyItem(childPosition, holder, convertView);
        }else if (getGroup(groupPosition).equals("bull")) {
            holder.titleView.setTextColor(0xFFFF9743);
            holder.titleView.setText(String.format("0%d", (childPosition + 1)));
            holder.subtitleView.setText(String.valueOf(TimeUtils.hoursToDaysCeil(toInt(childrenData.get(getGroup(groupPosition)).get(childPosition)))));
            // 加载图片
            bindBullfightItem(childPosition, holder, convertView);
        } else if (getGroup(groupPosition).equals("activity")) {
            // Activity rows take their key from the child value itself, which must be a String.
            // Because no position table is used, any number of rows works, and the title and days
            // labels are hidden.
            holder.titleView.setVisibility(View.GONE);
            String key = (String) getChild(groupPosition, childPosition);
            BadgeIconMap.setBadgeImageAlt(holder.avatar, key);
            applyActivityState(key, holder);
            Logger2.debug(getClass().getSimpleName(), "key ===" + key
                    + "holder.toString() === " + holder.toString());
            convertView.findViewById(R.id.days_tv).setVisibility(View.GONE);
            convertView.setOnClickListener(new ItemActionListenerAlt(this, key, holder));
        }
        return convertView;
    }

    /**
     * Integer values pass through; any other value is parsed from toString(). Null or an
     * unparsable value gives 0: for example, "24" gives 24, and "2.5" gives 0 after the stack
     * trace is printed.
     */
    private static int toInt(Object value) {
        int v = 0;
        if(null!=value) {
            if (value instanceof Integer) {
                v = (Integer) value;
            } else {
                try {
                    v = Integer.parseInt(value.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return v;
    }

    /**
     * Asks the UserManager from ServiceLocator2 to wear the given key. The result goes to an
     * ItemActionResultCallback built from this adapter and context. Each confirm listener shown
     * calls this method.
     */
    final void loadAchievementData(String actionKey){
        ServiceLocator2.get(UserManager.class).wearVest(actionKey, new ItemActionResultCallback(this, context));
    }

    // 指定位置上的孩子是否可选
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Replaces the child map and rebuilds groupKeys in a fixed order: activity, rich, charm,
     * vol_pool, wolf, intimacy, bull. Only keys with a non-null list are included, and keys
     * outside this set never show. Groups therefore keep this order whichever load callback
     * finishes first, and an empty list still creates a group with no children.
     */
    public void setData(HashMap<String, List<Object>> childrenList) {
        this.childrenData = childrenList;
        // Clearing first stops a key from appearing twice when setData runs again after each later
        // load.
        groupKeys.clear();
        if(childrenList.get("activity")!=null)
            groupKeys.add("activity");
        if(childrenList.get("rich")!=null)
            groupKeys.add("rich");
        if(childrenList.get("charm")!=null)
            groupKeys.add("charm");
        if(childrenList.get("vol_pool")!=null)
            groupKeys.add("vol_pool");
        if(childrenList.get("wolf")!=null)
            groupKeys.add("wolf");
        if(childrenList.get("intimacy")!=null)
            groupKeys.add("intimacy");
        if(childrenList.get("bull")!=null)
            groupKeys.add("bull");
        notifyDataSetChanged();
    }

}
