package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;

/**
 * The medal grid of the first-generation profile tab (its UserMedalPanel): each medal with its
 * name, lit-up ones in their lit icon, the others dimmed; the panel collapses it to two rows.
 */
public class MedalAdapter extends ExpandableGridAdapter<UserMedalInfo> {

    public MedalAdapter(Context context, GridView gridView) {
        super(context, gridView);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_honor_medal, parent, false);
        }
        UserMedalInfo medal = getItem(position);
        ImageView icon = (ImageView) convertView.findViewById(R.id.honor_medal_icon);
        boolean lit = HonorMedalAdapter.isLit(medal);
        String url = lit && medal.getActivatedIconUrl() != null ? medal.getActivatedIconUrl() : medal.getIconUrl();
        ImageLoadHelper.displayHeadImage(url, icon, R.color.transparent);
        icon.setAlpha(lit ? 1f : HonorMedalAdapter.DIM_ALPHA);
        ((TextView) convertView.findViewById(R.id.honor_medal_name)).setText(medal.getName());
        return convertView;
    }
}
