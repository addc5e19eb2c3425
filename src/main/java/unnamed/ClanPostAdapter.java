/*
 * Holds a clan's announcements for a ListView and binds each one's avatar, title, emoji-parsed
 * content and open time into a recycled row. setPosts replaces the list and addPosts appends to
 * it, and each refreshes the view. Every row carries its post as a tag, so the one shared click
 * handler can open the detail screen for the row tapped.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.clan.activity.AnnouncementDetailActivity;
import com.valnetec.core.manager.model.ClanPost;

import java.util.ArrayList;
import java.util.List;

/**
 * A clan's announcements, newest first, one row each; tapping a row opens the announcement.
 */
public class ClanPostAdapter extends BaseAdapter implements View.OnClickListener {
    private final Context context;
    /**
     * Owned by the adapter: callers' posts are added into this list, and the callers' lists
     * themselves are not kept.
     */
    private final List<ClanPost> posts = new ArrayList<ClanPost>();

    public ClanPostAdapter(Context context) {
        this.context = context;
    }

    public void setPosts(List<ClanPost> list) {
        posts.clear();
        // Goes through addPosts, so a null list just empties the adapter and still notifies the
        // view.
        addPosts(list);
    }

    public void addPosts(List<ClanPost> list) {
        if (list != null) {
            posts.addAll(list);
        }
        notifyDataSetChanged();
    }

    public ClanPost getPost(int position) {
        return posts.get(position);
    }

    @Override
    public int getCount() {
        return posts.size();
    }

    @Override
    public ClanPost getItem(int position) {
        return posts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay tied to a post across setPosts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_clan_post, parent, false);
        }
        ClanPost post = posts.get(position);
        ImageLoadHelper.displayHeadImage(post.getHeadurl(), (ImageView) convertView.findViewById(R.id.clan_post_avatar),
                R.mipmap.announcement_avatar_default);
        ((TextView) convertView.findViewById(R.id.clan_post_title)).setText(post.getTitle());
        ((TextView) convertView.findViewById(R.id.clan_post_content)).setText(EmojiParser.getInstance().parseEmoji(context, post.getContent()));
        ((TextView) convertView.findViewById(R.id.clan_post_time)).setText(post.getOpenTime());
        // The title view's id serves only as the tag key, and it must match the key read in
        // onClick.
        convertView.setTag(R.id.clan_post_title, post);
        // The adapter itself is the listener, so one instance serves every row.
        convertView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        AnnouncementDetailActivity.start(context, (ClanPost) v.getTag(R.id.clan_post_title));
    }
}
