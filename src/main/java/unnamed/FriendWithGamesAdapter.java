/*
 * Lists contacts with an avatar, a nickname and up to three followed-game icons. Row views are
 * reused through a FriendWithGamesViewHolder kept in the tag. Unlike FriendListAdapter, it shows
 * the nickname only, has no add button, and passes every game's logo URL straight to the image
 * loader.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

public class FriendWithGamesAdapter extends BaseAdapter {
    private List<ContactInfo> friends;
    private Context context;

    public FriendWithGamesAdapter(Context context) {
        this.context = context;
    }

    /**
     * getCount reads friends.size() with no null check, so a list must be set before the list view
     * asks for rows.
     */
    public void setFriends(List<ContactInfo> friends) {
        this.friends = friends;
    }
    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendWithGamesViewHolder holder;
        if (convertView == null) {
            // The row is inflated with a null parent and is then returned to the list view.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_account_manage_of_group, null);
            holder = new FriendWithGamesViewHolder(this);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar_account_manager_of_group);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_account_manager_of_group);
            holder.gameContainer = (LinearLayout) convertView.findViewById(R.id.game_container_of_account_manager_of_group);
            convertView.setTag(holder);
        } else {
            holder = (FriendWithGamesViewHolder) convertView.getTag();
        }
        ContactInfo friend = friends.get(position);
        // The avatar loads only for a URL that passes Patterns.WEB_URL; otherwise the default
        // image replaces any image left by a recycled row.
        if (friend.getHeadImgUrl() != null && Patterns.WEB_URL.matcher(friend.getHeadImgUrl()).matches()) {
            ImageLoadHelper.displayThumbnail(friend.getHeadImgUrl(), holder.avatar, R.drawable.male_default_avatar);
        } else {
            holder.avatar.setImageResource(R.drawable.male_default_avatar);
        }
        // The remark is not consulted here, unlike in FriendListAdapter.
        holder.nameText.setText(friend.getNickname());
        // Clears the icons from the row's earlier contact before adding new ones.
        holder.gameContainer.removeAllViews();
        List<GameInfo> games = friend.getFollowedGameList();
        // getFollowedGameList must return a non-null list for this size check.
        if(games.size()>0){
            // The counter goes 0, 1, 2 as icons are added, and the loop breaks after the third.
            // Five games show the first three; two games show both.
            int showedGameCount = -1;
            Iterator<GameInfo> iterator = games.iterator();
            while(iterator.hasNext()){
                GameInfo game =  iterator.next();
                showedGameCount += 1;
                View gameLayout = LayoutInflater.from(context).inflate(R.layout.item_game, holder.gameContainer, false);
                ImageView gameIcon = (ImageView) gameLayout.findViewById(R.id.image_game);
                // The default game icon is the placeholder while the logo loads.
                ImageLoadHelper.displayHeadImage(game.getmLogoURL(), gameIcon, R.drawable.default_game_icon);
                holder.gameContainer.addView(gameLayout);
                if (showedGameCount == 2) {
                    break;
                }
            }
        }
        return convertView;
    }

}
