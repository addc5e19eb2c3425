/*
 * Lists group notices. The msgType of each GroupMessage picks one of six sentences, each built
 * around the group's name, which is shown in red between corner brackets. The group name is
 * fetched from the GroupApi service by the message's group uid each time a row is bound. A row's
 * time label is shown only when its date is more than five minutes after the previous message's
 * date. setMessages copies the given list into the adapter's own list and then refreshes the view.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class GroupNoticeAdapter extends BaseAdapter
{
    public static final String TAG = GroupNoticeAdapter.class.getSimpleName();

    private Context context;
    private List<GroupMessage> messages;
    private LayoutInflater inflater;

    @Override
    public Object getItem(int position)
    {
        return getMessage(position);
    }

    public GroupNoticeAdapter(Context mContext)
    {
        this.context = mContext;
        // The adapter owns this list, and setMessages copies into it rather than keeping the
        // caller's list.
        messages = new ArrayList<GroupMessage>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return messages.size();
    }

    public GroupMessage getMessage(int position)
    {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        NoticeViewHolder holder;
        GroupMessage message = messages.get(position);

        if (convertView == null)
        {
            holder = new NoticeViewHolder();
            convertView = inflater.inflate(R.layout.item_of_group_notice, null);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.contentView = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        }
        else
            holder = (NoticeViewHolder) convertView.getTag();

        // Looked up on every bind, and a null result for the uid would throw at getGroup_name
        // below.
        GroupInfo groupInfo = ServiceLocator2.getService(GroupApi.class).getGroupItem(message.getGroupUid());

        // The span below colours the whole bracketed text red, brackets included.
        String text = String.format("%s%s%s", "【" , groupInfo.getGroup_name(), "】");
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)),
                0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Types 1 to 6 read, in order: became admin, admin rights revoked, removed from the group,
        // group dissolved, became senior member, and senior membership revoked. In each one the
        // red group name is appended in the middle or at the end.
        switch (getItemViewType(position))
        {
            case 1:
                holder.contentView.setText("你已成为群组");
                holder.contentView.append(spannableString);
                holder.contentView.append("的管理员");
                break;
            case 2:
                holder.contentView.setText("你已被撤销群组");
                holder.contentView.append(spannableString);
                holder.contentView.append("的管理员资格");
                break;
            case 3:
                holder.contentView.setText("你已经被移出群组");
                holder.contentView.append(spannableString);
                break;
            case 4:
                holder.contentView.setText("群组");
                holder.contentView.append(spannableString);
                holder.contentView.append("已解散");
                break;
            case 5:
                holder.contentView.setText("你已成为群组");
                holder.contentView.append(spannableString);
                holder.contentView.append("的高级成员");
                break;
            case 6:
                holder.contentView.setText("你已被撤销群组");
                holder.contentView.append(spannableString);
                holder.contentView.append("的高级成员身份");
                break;
        }

        showTimeIfNeeded(position, message, holder);
        return convertView;
    }

    /**
     * Dates are millisecond strings parsed with Long.valueOf, so a date that is not numeric throws
     * NumberFormatException.
     */
    private void showTimeIfNeeded(int position, GroupMessage message, NoticeViewHolder holder)
    {
        // The first row is compared with 0, so it shows its time for any date more than five
        // minutes after the epoch.
        long preTime = 0;
        if (position - 1 >= 0)
            preTime = Long.valueOf(messages.get(position - 1).getDate());

        long curTime;
        curTime = Long.valueOf(message.getDate());

        // For example, a previous date of 1,000,000 and a current date of 1,200,000 differ by
        // 200,000 ms, which is under 300,000, so the label is hidden.
        if ((curTime - preTime) > 5 * 60 * 1000)
        {
            holder.timeView.setText(TimeUtils.formatDateTimeCn(Long
                    .valueOf(message.getDate())));
            holder.timeView.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.timeView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getViewTypeCount()
    {
        // Android requires getItemViewType to return a value below this count, so every msgType
        // must lie between 0 and 6.
        return 7;
    }

    @Override
    public int getItemViewType(int position)
    {
        return getMessage(position).getMsgType();
    }

    /**
     * Clears the old messages first, then copies the new ones and refreshes, so the adapter never
     * shares the caller's list.
     */
    public void setMessages(List<GroupMessage> messages)
    {
        this.messages.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

}
