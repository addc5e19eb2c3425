/*
 * Backs an expandable list of groups in two sections. groupKeys orders the section keys, and
 * childrenMap maps each key to its GroupInfo rows. Key 0 is the fans-group section, with a cancel
 * button in its header and a fans-group button on each row. Key 1 lists other created groups,
 * where tapping a row offers to make it the fans group. Setting, changing and cancelling all show
 * a loading dialog, send a GroupApi request and let a callback toast the outcome, while the
 * adapter itself handles the cancel, fans-group and enter buttons.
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

import com.valnetec.coco.activity.group.GroupChatActivity;

import java.util.HashMap;
import java.util.List;

public class GroupListAdapter3 extends BaseExpandableListAdapter implements View.OnClickListener {
    /**
     * These fields are read directly by the listener and callback classes, so replacing them
     * through the setters changes what those classes see on their next click.
     */
    Context context;
    List<Integer> groupKeys;
    HashMap<Integer,List<Object>> childrenMap;

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupKey(groupPosition);
    }

    public GroupListAdapter3(Context context, List<Integer> groupKeys, HashMap<Integer, List<Object>> childrenMap) {
        super();
        this.context = context;
        this.groupKeys = groupKeys;
        this.childrenMap = childrenMap;
    }

    public void setChildrenMap(HashMap<Integer, List<Object>> map) {
        this.childrenMap = map;
    }

    public void setGroupKeys(List<Integer> groupKeys) {
        this.groupKeys = groupKeys;
    }

    @Override
    public int getGroupCount() {
        // Only this count tolerates a null key list. The child lookups require every key in
        // groupKeys to have a list in childrenMap.
        return groupKeys == null ? 0 : groupKeys.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childrenMap.get(groupKeys.get(groupPosition)).size();
    }

    public Integer getGroupKey(int groupPosition) {
        return groupKeys.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrenMap.get(groupKeys.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and change when the data changes, which matches hasStableIds
        // returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        Integer key = getGroupKey(groupPosition);
        String title = null;
        // The header layout is inflated only when no view is recycled. Keys other than 0 and 1
        // leave the title null and keep whatever tip and cancel visibility the recycled view had.
        if (convertView == null) {
            LayoutInflater inflater = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            convertView = inflater.inflate(R.layout.group_list_group_item, null);
        }
        if (key.equals(0)) {
            convertView.findViewById(R.id.tip).setVisibility(View.GONE);
            convertView.findViewById(R.id.cancel_fans_group).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.cancel_fans_group).setOnClickListener(this);
            title = "粉丝群";
        } else if (key.equals(1)) {
            title = "创建的其他群";
            // The tip shows the section's row count; for example, three groups under key 1 give
            // （3）.
            String tip = "（" + childrenMap.get(key).size() + "）";
            ((TextView) convertView.findViewById(R.id.tip)).setText(tip);
            convertView.findViewById(R.id.tip).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.cancel_fans_group).setVisibility(View.GONE);
        }
        TextView text = (TextView) convertView.findViewById(R.id.title);
        text.setText(title);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // A new row gets a holder attached as its tag, and a recycled row takes its holder back
        // from the tag.
        if (convertView == null) {
            holder = new ChildViewHolder(this);
            convertView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.group_list_item, parent, false);
            holder.logo = (ImageView) convertView.findViewById(R.id.logo);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.summaryText = (TextView) convertView.findViewById(R.id.summary);
            holder.fansGroupButton = convertView.findViewById(R.id.fans_group_button);
            // The enter button is wired once, on inflation. Its tag is set to the row's group on
            // every bind.
            convertView.findViewById(R.id.enter_group_button).setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        //显示粉丝群按钮，或是点击设为粉丝群
        int type = getChildType(groupPosition, childPosition);
        if (type == 0) {
            holder.fansGroupButton.setVisibility(View.VISIBLE);
            holder.fansGroupButton.setOnClickListener(this);
        } else if (type == 1) {
            holder.fansGroupButton.setVisibility(View.GONE);
            // A new listener is made on every bind, so it captures the positions the recycled row
            // now shows.
            convertView.setOnClickListener(new ChildItemClickListener(this, groupPosition, childPosition));
        }

        //显示群组名称
        GroupInfo groupInfo = (GroupInfo) childrenMap.get(groupKeys.get(groupPosition)).get(childPosition);
        // Tagging the enter button with the bound GroupInfo tells onClick which group to open.
        convertView.findViewById(R.id.enter_group_button).setTag(groupInfo);
        holder.nameText.setText(groupInfo.getGroup_name());
        //显示群简介
        holder.summaryText.setText(groupInfo.getSummary());
        // 显示群logo
        ImageLoadHelper.displayThumbnail(groupInfo.getLogo(), holder.logo, R.drawable.live_room_default_head_small);
        return convertView;
    }

    /**
     * Shows the loading dialog, then sends the chosen group's uid. gagTime is passed on as
     * SetFansGroupCallback's action: 0 reports setting, and any other value reports changing.
     */
    final void setFansGroup(GroupInfo groupInfo, final int gagTime) {
        ToastDialogUtil.showLoadingWithText("正在加载...", context);
        ServiceLocator2.get(GroupApi.class).fetchGroupCounts(groupInfo.getGroup_uid(), new SetFansGroupCallback(this, context, gagTime));
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Maps key 0 to type 0 and key 1 to type 1, and any other key falls back to type 0. With
     * getChildTypeCount returning 2, rows are recycled only within one type.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        Integer key = getGroupKey(groupPosition);
        int type = 0;
        if (key.equals(0)) {
            type = 0;
        } else if (key.equals(1)) {
            type = 1;
        }
        return type;
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public void onClick(View v) {

        // The enter button acts on the group in its tag. Other buttons act on the first child of
        // key 0; if that list is missing or empty, this throws before the switch runs.
        GroupInfo group = v.getId() == R.id.enter_group_button ? (GroupInfo) v.getTag()
                : (GroupInfo) childrenMap.get(0).get(0);
        // The fans-group button opens the chat of the first key-0 group, and the enter button
        // opens the chat of its tagged group.
        switch (v.getId()) {
            case R.id.cancel_fans_group://取消粉丝群
                // Cancelling shows a confirm dialog first, with CancelFansGroupClickListener as
                // its action.
                ToastDialogUtil.showActionDialog(context, "取消粉丝群提示", "确定要取消粉丝群『" + group.getGroup_name() + "』？",
                        new CancelFansGroupClickListener(this));

                break;
            case R.id.fans_group_button:
            case R.id.enter_group_button://进入群聊天界面
                GroupChatActivity.start(context, group.getGroup_uid());
                break;
            default: break;
        }
    }
}
