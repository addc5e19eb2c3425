package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;

/**
 * Users of a team, one row each (avatar, name, an action on the right): the team management lists
 * (managers, candidates, banned users) are this adapter under their own names.
 */
public abstract class UserRowAdapter extends BaseListAdapter<ContactInfo> implements View.OnClickListener {

    public UserRowAdapter(Context context) {
        super(context);
    }

    /** The text of the row's action, or null for none. */
    protected abstract String getAction(ContactInfo user);

    /** The row's action was tapped. */
    protected abstract void onAction(ContactInfo user);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_team_user_row, parent, false);
            convertView.findViewById(R.id.user_row_action).setOnClickListener(this);
        }
        ContactInfo user = getItem(position);
        ImageLoadHelper.displayHeadImage(user.getHeadImgUrl(), (ImageView) convertView.findViewById(R.id.user_row_avatar),
                R.drawable.default_header);
        ((TextView) convertView.findViewById(R.id.user_row_name)).setText(user.getShowName());
        TextView action = (TextView) convertView.findViewById(R.id.user_row_action);
        String text = getAction(user);
        action.setText(text);
        action.setVisibility(text == null ? View.GONE : View.VISIBLE);
        action.setTag(user);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        onAction((ContactInfo) v.getTag());
    }
}
