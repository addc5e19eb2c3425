package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.HonorListActivity;

/**
 * The medals of the coco honor list. In a showcase mode (ON_SHOW/REPLACE) the medals that cannot
 * be picked are dimmed; a medal already in a case is marked.
 */
public class HonorListAdapter extends BaseListAdapter<HonorMedal> {
    final HonorListActivity activity;

    public HonorListAdapter(HonorListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /** Whether the medal can be picked in the screen's mode (always in PREVIEW). */
    public boolean isSelectable(HonorMedal medal) {
        HonorShowMode mode = HonorListActivity.getShowMode(activity);
        if (mode == HonorShowMode.ON_SHOW) return medal.canPutOnShow();
        if (mode == HonorShowMode.REPLACE) return medal.canReplace();
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_honor_medal, parent, false);
        }
        HonorMedal medal = getItem(position);
        ImageView icon = (ImageView) convertView.findViewById(R.id.honor_medal_icon);
        String url = medal.isLit() && medal.getActivatedIconUrl() != null ? medal.getActivatedIconUrl() : medal.getIconUrl();
        ImageLoadHelper.displayHeadImage(url, icon, R.color.transparent);
        icon.setAlpha(medal.isLit() && isSelectable(medal) ? 1f : HonorMedalAdapter.DIM_ALPHA);
        ((TextView) convertView.findViewById(R.id.honor_medal_name)).setText(medal.getName());
        View mark = convertView.findViewById(R.id.honor_medal_on_show);
        if (mark != null) mark.setVisibility(medal.isOnShow() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
