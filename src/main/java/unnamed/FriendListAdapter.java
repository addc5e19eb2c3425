/*
 * Shows contacts as rows with an avatar, a gender badge, a name, a source label, up to three
 * followed-game icons and an add button. Each bind resets every one of these views, so a recycled
 * row shows nothing from its earlier contact. The add button gets a fresh AddFriendClickListener
 * for the row's contact. That listener and its AddFriendCallback share this adapter's context and
 * pendingUid.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class FriendListAdapter extends BaseAdapter {

    private ContactService friendService;
    private List<ContactInfo> friends;
    /**
     * Package-visible so that AddFriendClickListener and AddFriendCallback can show the loading
     * indicator and the dialog on it.
     */
    Context context;
    /**
     * Holds the uid of the contact whose add button was tapped last. AddFriendClickListener writes
     * it, and AddFriendCallback reads it when the reply calls for a dialog.
     */
    int pendingUid;

    public FriendListAdapter(Context context) {
        this.context = context;
        friendService = ServiceLocator2.getService(ContactService.class);
    }

    public void setFriends(List<ContactInfo> friends) {
        this.friends = friends;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return friends == null ? 0 : friends.size();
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
        LayoutInflater inflater = LayoutInflater.from(context);
        FriendViewHolder holder;
        if (convertView == null) {
            // The row is inflated against parent with attachToRoot false, so its layout params
            // apply while the list view adds the row itself.
            convertView = inflater.inflate(R.layout.item_search_result, parent, false);
            holder = new FriendViewHolder(this);
            holder.avatar = (ImageView) convertView.findViewById(R.id.image_search_result_avatar);
            holder.genderIcon = (ImageView) convertView.findViewById(R.id.image_search_result_gender);
            holder.nameText = (TextView) convertView.findViewById(R.id.text_search_result_name);
            holder.gameContainer = (LinearLayout) convertView.findViewById(R.id.layout_search_result_game_container);
            holder.addButton = (TextView) convertView.findViewById(R.id.btn_search_result_add);
            holder.sourceText = (TextView) convertView.findViewById(R.id.text_search_result_source);
            convertView.setTag(holder);
        } else {
            holder = (FriendViewHolder) convertView.getTag();
        }
        ContactInfo friend = friends.get(position);
        // The avatar is loaded only for a non-null string that matches Patterns.WEB_URL. Otherwise
        // the default image is set directly, which also replaces any image left by a recycled row.
        if (friend.getHeadImgUrl() != null && Patterns.WEB_URL.matcher(friend.getHeadImgUrl()).matches()) {
            ImageLoadHelper.displayThumbnail(friend.getHeadImgUrl(), holder.avatar, R.drawable.male_default_avatar);
        } else {
            holder.avatar.setImageResource(R.drawable.male_default_avatar);
        }
        // Genders other than 1 or 2 clear the icon, so a recycled row keeps no earlier one.
        if (friend.getGender() == 1) {
            holder.genderIcon.setImageResource(R.drawable.badge_male);
        } else if (friend.getGender() == 2) {
            holder.genderIcon.setImageResource(R.drawable.badge_female);
        } else {
            holder.genderIcon.setImageDrawable(null);
        }

        String name;
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the nickname.
        if (!TextUtils.isEmpty(friend.getRemark())) {
            name = friend.getRemark();
        } else {
            name = friend.getNickname();
        }
        holder.nameText.setText(name);


        // Any source value other than 1 or 2 shows the app name string.
        if (friend.getmSource() == 1) {
            holder.sourceText.setText(R.string.added_from_recommend);
        } else if (friend.getmSource() == 2) {
            holder.sourceText.setText(R.string.added_from_followers);
        } else {
            holder.sourceText.setText(R.string.app_name);
        }

        // A new listener on each bind keeps a recycled button from sending the request for the
        // row's earlier contact.
        holder.addButton.setOnClickListener(new AddFriendClickListener(this, friend));
        // Old icons are removed first; without this, each rebind of a recycled row would add more
        // icons.
        holder.gameContainer.removeAllViews();
        // The counter starts at -1 and rises before each icon, so the third icon added makes it 2
        // and ends the loop. Null entries are skipped and not counted. For example, [A, null, B,
        // C, D] shows A, B and C.
        int showedGameCount = -1;
        for (GameInfo game : friend.getFollowedGameList()) {
            if (game == null) {
                continue;
            }
            showedGameCount += 1;
            // Each icon layout is inflated with attachToRoot false and then added explicitly
            // below.
            View gameLayout = LayoutInflater.from(context).inflate(R.layout.item_game, holder.gameContainer, false);
            ImageView gameIcon = (ImageView) gameLayout.findViewById(R.id.image_game);

            // Logos use the same URL check as the avatar, with the default game icon as fallback.
            if (game.getmLogoURL() != null && Patterns.WEB_URL.matcher(game.getmLogoURL()).matches()) {
                ImageLoadHelper.displayHeadImage(game.getmLogoURL(), gameIcon, R.drawable.default_game_icon);
            } else {
                gameIcon.setImageResource(R.drawable.default_game_icon);
            }
            holder.gameContainer.addView(gameLayout);
            if (showedGameCount == 2) {//3 items limited
                break;
            }
        }
        return convertView;
    }
}
