/*
 * List adapter that backs the announcement list with its own list of post records. Callers replace
 * the list with setAnnouncements for a first page or extend it with addAnnouncements for later
 * pages. getView builds one row per post and inflates the row layout only for a new row. It caches
 * the row's four text views in a holder stored as the view's tag, so recycled rows skip the
 * lookups. Each row shows the title, emoji-parsed content, the publisher's name and the publish
 * date, and gets a click listener that opens that post's detail screen.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnetec.coco.R;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementAdapter extends BaseAdapter {

    Context context;
    /**
     * The adapter owns this list. Both setters copy elements into it, so later changes to the
     * caller's list do not reach the adapter.
     */
    private List<FamilyPostInfo> announcements;

    public AnnouncementAdapter(Context context) {
        this.announcements = new ArrayList<FamilyPostInfo>();
        this.context = context;
    }

    /**
     * Clears first, so a null or empty argument leaves the adapter empty. It notifies in every
     * case so the list redraws.
     */
    public void setAnnouncements(List<FamilyPostInfo> announcements){
        this.announcements.clear();

        if(announcements!=null && announcements.size()>0)
            this.announcements.addAll(announcements);

        notifyDataSetChanged();
    }

    /**
     * Appends and notifies only for non-empty input; null or empty input changes nothing.
     */
    public void addAnnouncements(List<FamilyPostInfo> announcements){
        if(announcements!=null && announcements.size()>0) {
            this.announcements.addAll(announcements);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return announcements.size();
    }

    public FamilyPostInfo getAnnouncement(int postin){
        return announcements.get(postin);
    }

    @Override
    public Object getItem(int position) {
        return getAnnouncement(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so a post's id shifts when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnnouncementViewHolder holder;

        if(convertView==null){
            holder = new AnnouncementViewHolder();
            convertView = View.inflate(context, R.layout.item_family_announcement, null);

            holder.titleView = (TextView) convertView.findViewById(R.id.item_family_announcement_title_tv);
            holder.publisherView = (TextView)convertView.findViewById(R.id.item_family_announcement_publisher_tv);
            holder.contentView = (TextView)convertView.findViewById(R.id.item_family_announcement_content_tv);
            holder.timeView = (TextView)convertView.findViewById(R.id.item_family_announcement_time_tv);

            convertView.setTag(holder);
        }

        holder = (AnnouncementViewHolder) convertView.getTag();

        FamilyPostInfo announcement = announcements.get(position);

        holder.titleView.setText(announcement.getTitle());

        SpannableString content = EmojiParser.getInstance().parse(context, announcement.getContent());
        holder.contentView.setText(content);

        long publisherYuid = announcement.getPublishUid();

        String publisherNickname;
        // The signed-in user's own posts show the account nickname. Other posts go through the
        // contact service, which also receives the nickname stored on the post.
        if(publisherYuid == ServiceLocator2.get(UserManager.class).getUid()){
            publisherNickname = ServiceLocator2.get(UserManager.class).getCurrentUser().getNickname();
        }else{
            publisherNickname = ServiceLocator2.get(ContactService.class).getDisplayName(announcement.getPublishUid(), announcement.getNickName());
        }

        holder.publisherView.setText(String.format("发  布  者 : %s", publisherNickname));

        // Parses the stored full timestamp and keeps only the date, in dotted year.month.day form,
        // dropping the time of day.
        String createTime = TimeUtils.formatTime(TimeUtils.parseTime(announcement.getPublishTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy.MM.dd");

        holder.timeView.setText(String.format("发布时间 : %s", createTime));

        // A new listener is made on every bind, so a recycled row opens the post it currently
        // shows, not the one it showed before.
        convertView.setOnClickListener(new AnnouncementClickListener(this, announcement));

        return convertView;
    }

}
