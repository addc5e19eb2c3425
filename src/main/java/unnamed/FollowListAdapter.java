/*
 * Builds each row of the follow list from a FollowItem's contact, showing the avatar thumbnail,
 * level, display name and signature. A row is inflated once and then recycled, with its child
 * views kept in a FollowItemViewHolder stored as the view's tag.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;

public class FollowListAdapter extends BaseListAdapter<FollowItem> {

    public FollowListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        FollowItemViewHolder viewHolder = null;
        // A null view means there is no recycled row, so a new one is inflated with attachToRoot
        // set to false, and its child views are looked up once and kept in the holder.
        if (view == null) {
            viewHolder = new FollowItemViewHolder();
            view = getInflater().inflate(R.layout.list_item_follow_layout, parent, false);
            viewHolder.headImage = (ImageView) view.findViewById(R.id.follow_item_head);
            viewHolder.levelText = (TextView) view.findViewById(R.id.follow_item_level);
            viewHolder.nameText = (TextView) view.findViewById(R.id.follow_item_user_name);
            viewHolder.signText = (TextView) view.findViewById(R.id.follow_item_user_sign);
            view.setTag(viewHolder);

        } else {
            // A recycled row reuses the holder set when it was inflated, so the tag must always be
            // a FollowItemViewHolder.
            viewHolder = (FollowItemViewHolder) view.getTag();
        }
        ContactInfo contactInfo = getItem(position).userInfo;
        // When the contact is null, nothing is bound to the row's views.
        if (contactInfo != null) {
            ImageLoadHelper.displayThumbnail(contactInfo.getHeadImgUrl(), viewHolder.headImage,
                    R.drawable.head_unkonw_r);
            viewHolder.levelText.setText(String.valueOf(contactInfo.getLevel()));
            viewHolder.nameText.setText(contactInfo.getShowName());
            // An empty or null signature hides the line with GONE, so it takes no space. The else
            // branch must set VISIBLE again because a recycled row may have been hidden.
            if (TextUtils.isEmpty(contactInfo.getSignature())){
                viewHolder.signText.setVisibility(View.GONE);
            }else {
                viewHolder.signText.setVisibility(View.VISIBLE);
                viewHolder.signText.setText(contactInfo.getSignature());
            }
        }

        return view;
    }

}
