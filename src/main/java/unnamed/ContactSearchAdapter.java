/*
 * List adapter over the search fragment's result list. Each row shows the contact's name with the
 * search keyword in orange, a thumbnail head image and up to three followed-game logos. Rows are
 * recycled through a ContactSearchViewHolder stored as the view's tag.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.coco.fragment.contact.ContactSearchFragment;

import java.util.List;

public class ContactSearchAdapter extends BaseAdapter {
    final ContactSearchFragment fragment;
    Context context;

    public ContactSearchAdapter(final ContactSearchFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null result list counts as zero rows, so the list can be shown before any search has
        // run.
        return ContactSearchFragment.getResults(this.fragment) == null ? 0 : ContactSearchFragment.getResults(this.fragment).size();
    }

    @Override
    public Object getItem(int position) {
        return getContact(position);
    }

    public ContactInfo getContact(int position) {
        // Positions at or past the row count return null instead of throwing, and the item click
        // listener checks for that null.
        if (position >= this.getCount()) {
            return null;
        }

        return ContactSearchFragment.getResults(this.fragment).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactSearchViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.v_contact_search_item, null);
            holder = new ContactSearchViewHolder(this);
            holder.icon = convertView.findViewById(R.id.head_icon);
            holder.title = convertView.findViewById(R.id.name);
            holder.gameList = convertView.findViewById(R.id.followed_game_list);
            convertView.setTag(holder);
        } else {
            holder = (ContactSearchViewHolder) convertView.getTag();
        }

        ContactInfo contact = getContact(position);
        String displayName = contact.getShowName();
        String keyword = ContactSearchFragment.getKeyword(this.fragment);

        // Every occurrence of the keyword is wrapped in a font tag and the result is parsed as
        // HTML. For example, the name "abcab" with the keyword "ab" shows both "ab" runs in
        // orange.
        String nameString = displayName.replace(keyword, "<font color=#ff9d00>" + keyword + "</font>");
        holder.title.setText(Html.fromHtml(nameString));

        ImageLoadHelper.displayThumbnail(contact.getHeadImgUrl(), holder.icon, R.drawable.contact_default_head_icon);

        // Logos left from a recycled row are removed first, so they don't pile up across rebinds.
        holder.gameList.removeAllViews();
        List<GameInfo> list = contact.getFollowedGameList();
        if (list.size() > 0) {
            // After the first, second and third logos, count is 0, 1 and 2; at 2 the loop breaks,
            // so at most three logos appear.
            int count = -1;
            for (GameInfo gameInfo : list) {
                count++;
                View view = LayoutInflater.from(context).inflate(R.layout.contact_game_item, holder.gameList, false);
                ImageView logo = view.findViewById(R.id.game_logo);
                ImageLoadHelper.displayHeadImage(gameInfo.getmLogoURL(), logo, R.drawable.default_game_icon);
                holder.gameList.addView(view);

                if (count >= 2) {
                    break;
                }
            }
        }

        return convertView;
    }
}
