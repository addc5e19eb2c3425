/*
 * List adapter that renders the followed games held by a CancelFollowGFragment. The count, item
 * and row lookups all read the fragment's game list on each call, so list changes show on the next
 * refresh without copying. Rows reuse recycled views through a CancelFollowViewHolder stored in
 * the view tag.
 */
package unnamed;

import android.content.Context;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.fragment.meset.CancelFollowGFragment;

public class CancelFollowGameAdapter extends BaseAdapter {

    Context context;
    final CancelFollowGFragment fragment;

    public CancelFollowGameAdapter(CancelFollowGFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }


    @Override
    public int getCount() {
        // The size is logged on every call, and the list view may call getCount often.
        Logger2.info("CancelFollowGFragment", (new StringBuilder()).append("mCancelFollowGameList size:").append(CancelFollowGFragment.getGameList(fragment).size()).toString());
        return CancelFollowGFragment.getGameList(fragment).size();
    }

    @Override
    public Object getItem(int position) {
        return CancelFollowGFragment.getGameList(fragment).get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item gets a new id whenever it moves in the list.
        return (long) position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        CancelFollowViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(fragment.getActivity()).inflate(2130903804, null);
            holder = new CancelFollowViewHolder(this);
            holder.logoView = (ImageView) view.findViewById(2131430328);
            holder.nameView = (TextView) view.findViewById(2131430329);
            holder.timeView = (TextView) view.findViewById(2131430330);
            view.setTag(holder);
        } else {
            holder = (CancelFollowViewHolder) view.getTag();
        }
        FollowedGame game = (FollowedGame) CancelFollowGFragment.getGameList(fragment).get(i);
        // A logo loads only when the value matches Patterns.WEB_URL; a null or malformed value
        // sets the default image resource, which also replaces any image left on a recycled row.
        if (game.getmGameLogoURL() != null && Patterns.WEB_URL.matcher(game.getmGameLogoURL()).matches()) {
            ImageLoadHelper.displayImage(game.getmGameLogoURL(), holder.logoView, 2131361985);
        } else {
            holder.logoView.setImageResource(2131361985);
        }
        holder.nameView.setText(game.getmGameName());
        // The follow time is passed as the single format argument of the string resource.
        holder.timeView.setText(context.getString(2131034712, new Object[]{
                game.getmFollowTime()
        }));
        return view;
    }
}
