/*
 * Keeps its own list of member references, so later changes to the caller's list don't show until
 * setMembers runs again; each row is a bare ImageView showing the member's head image.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of room members in the radio room head: one head image each.
 */
public class SeatAdapter extends BaseAdapter {
    private final Context context;
    private final List<SeatMember> members = new ArrayList<>();

    public SeatAdapter(Context context) {
        this.context = context;
    }

    public void setMembers(List<SeatMember> list) {
        // A null list simply empties the row instead of failing.
        members.clear();
        if (list != null) {
            members.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public SeatMember getItem(int position) {
        // A position outside the list gives null instead of throwing, so a click listener can test
        // for null.
        return position >= 0 && position < members.size() ? members.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled view is reused only when it is an ImageView; otherwise a new one is made.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        ImageLoadHelper.displayHeadImage(members.get(position).getHeadimgurl(), view, com.valnetec.coco.R.drawable.default_user_icon);
        return view;
    }
}
