package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.me.medal.HonorListActivity;

/**
 * The medals of an honor list grid: the activated icon for a lit-up medal (state above 0), the
 * plain icon (shown dimmed) for one not yet won, and the name under it.
 */
public class HonorMedalAdapter extends BaseListAdapter<UserMedalInfo> {
    /** Alpha of a medal not yet lit up. */
    public static final float DIM_ALPHA = 0.4f;
    final HonorListActivity activity;

    public HonorMedalAdapter(HonorListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    public static boolean isLit(UserMedalInfo medal) {
        return medal != null && medal.getState() > 0;
    }

    /** The sum of the points of the lit-up medals: the honor score. */
    public static int scoreOf(java.util.List<UserMedalInfo> medals) {
        int score = 0;
        if (medals != null) {
            for (UserMedalInfo medal : medals) {
                if (isLit(medal)) score += medal.getPoints();
            }
        }
        return score;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_honor_medal, parent, false);
        }
        UserMedalInfo medal = getItem(position);
        ImageView icon = (ImageView) convertView.findViewById(R.id.honor_medal_icon);
        boolean lit = isLit(medal);
        String url = lit && medal.getActivatedIconUrl() != null ? medal.getActivatedIconUrl() : medal.getIconUrl();
        ImageLoadHelper.displayHeadImage(url, icon, R.color.transparent);
        icon.setAlpha(lit ? 1f : DIM_ALPHA);
        ((TextView) convertView.findViewById(R.id.honor_medal_name)).setText(medal.getName());
        return convertView;
    }
}
