/*
 * Renders group notices as one text line each, built from a fixed phrase per message type around
 * the group name in coloured brackets, plus a time header when enough time has passed since the
 * previous notice. The group name comes from GroupApi's group record when one is found, otherwise
 * from the name stored in the message. Messages are an internal copy replaced through setMessages,
 * and each message's msgType also serves as the list view type.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 群通知列表适配器，包含各种群通知
 */
public class GroupNotificationAdapter extends BaseAdapter {
    public static final String TAG = GroupNotificationAdapter.class.getSimpleName();

    private Context context;
    private List<GroupMessage> messages;
    private LayoutInflater inflater;

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    public GroupNotificationAdapter(Context context) {
        this.context = context;
        this.messages = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    public GroupMessage getMessage(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupMessage message = messages.get(position);
        NotificationViewHolder holder = null;

        if (convertView == null) {
            holder = new NotificationViewHolder();
            convertView = inflater.inflate(R.layout.group_notification_item,
                            null);
            holder.timeText = (TextView) convertView
                    .findViewById(R.id.groupNotiTimeTipTextView);
            holder.contentText = (TextView) convertView
                    .findViewById(R.id.groupNotiContentTextView);
            convertView.setTag(holder);
        } else {
            holder = (NotificationViewHolder) convertView.getTag();
        }

        // The group is looked up on each bind, so the row shows GroupApi's current name; a null
        // lookup falls back to the name saved in the message.
        GroupApi groupApi = ServiceLocator2.getService(GroupApi.class);
        GroupInfo group = groupApi.getGroupItem(message.getGroupUid());
        String groupName = group == null ? message.getGroupName() : group.getGroup_name();
        // The colour span covers the whole bracketed name, brackets included, from 0 to its
        // length.
        SpannableString ss = new SpannableString(String.format("%s%s%s", "【", groupName, "】"));
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.group_name_Color)),
                0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Types 1 to 6 each pick a phrase: 1 and 2 grant or revoke admin, 3 is removal from the
        // group, 4 is dissolution, 5 and 6 grant or revoke senior membership.
        switch (getItemViewType(position)) {
            case 1:
                holder.contentText.setText("你已成为群组");
                holder.contentText.append(ss);
                holder.contentText.append("的管理员");
                break;

            case 2:
                holder.contentText.setText("你已被撤销群组");
                holder.contentText.append(ss);
                holder.contentText.append("的管理员资格");
                break;

            case 3:
                holder.contentText.setText("你已经被移出群组");
                holder.contentText.append(ss);
                break;

            case 4:
                holder.contentText.setText("群组");
                holder.contentText.append(ss);
                holder.contentText.append("已解散");
                break;

            case 5:
                holder.contentText.setText("你已成为群组");
                holder.contentText.append(ss);
                holder.contentText.append("的高级成员");
                break;

            case 6:
                holder.contentText.setText("你已被撤销群组");
                holder.contentText.append(ss);
                holder.contentText.append("的高级成员身份");
                break;
        }

        bindTimeHeader(position, message, holder);
        return convertView;
    }

    private void bindTimeHeader(int position, GroupMessage message, NotificationViewHolder holder) {
        // Starting at 0 makes the first row compare with zero, so it shows a header for any date
        // above 300000.
        long previousTime = 0;
        if (position - 1 >= 0) {
            previousTime = Long.valueOf(messages.get(position - 1).getDate());
        }

        // Dates are numeric strings parsed with Long.valueOf, which throws NumberFormatException
        // otherwise; a gap over 5 * 60 * 1000 shows the header, e.g. 1000000 then 1400000 shows it
        // while 1000000 then 1200000 hides it.
        if (Long.valueOf(message.getDate()) - previousTime > 5 * 60 * 1000) {
            holder.timeText.setText(TimeUtils.formatDateTimeCn(Long.valueOf(message.getDate())));
            holder.timeText.setVisibility(View.VISIBLE);
        } else {
            holder.timeText.setVisibility(View.GONE);
        }

    }

    /**
     * Returns 0 when the two dates are more than 300000 apart and 44dp in pixels otherwise, e.g.
     * dates 0 and 400000 give 0.
     */
    public int getTimeSeparatorHeight(GroupMessage previousMessage, GroupMessage message) {
        return Long.valueOf(message.getDate())
                - Long.valueOf(previousMessage.getDate()) > 5 * 60
                * 1000 ? 0 : DensityUtil.dipToPx(44.0F);
    }

    @Override
    public int getViewTypeCount() {
        // Android requires getItemViewType to return a value from 0 to 6 here, so every msgType
        // must fall in that range.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        return getMessage(position).getMsgType();
    }

    public void setMessages(List<GroupMessage> msgs) {
        this.messages.clear();
        messages.addAll(msgs);
        notifyDataSetChanged();
    }
}
