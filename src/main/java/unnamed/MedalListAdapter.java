/*
 * Binds a clan's medals to reused reminder-row views: small icon with a default image, title, game
 * name, rank and gain time. The constructor's list shows at once, and setMedalList swaps in a new
 * one through the same setItems.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.clan.activity.ClanMedalListActivity;
import com.valnetec.core.manager.model.ClanMedalInfo;

import java.util.List;

/**
 * A clan's medals: icon, title, game and when gained.
 */
public class MedalListAdapter extends BaseListAdapter<ClanMedalInfo> {
    final ClanMedalListActivity activity;

    public MedalListAdapter(Context context, ClanMedalListActivity activity, List<ClanMedalInfo> medals) {
        super(context);
        this.activity = activity;
        setItems(medals);
    }

    public void setMedalList(List<ClanMedalInfo> medals) {
        setItems(medals);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A view is inflated only when no recycled one is offered.
            convertView = getInflater().inflate(R.layout.item_reminder_row, parent, false);
        }
        ClanMedalInfo medal = getItem(position);
        // A reused row has all five views rebound below, so nothing from its earlier medal stays.
        // The rank goes into the row's title view and the medal title into its name view.
        ImageLoadHelper.displayImage(medal.getLittleIconUrl(), (ImageView) convertView.findViewById(R.id.reminder_row_avatar),
                R.drawable.common_default_corner_img);
        ((TextView) convertView.findViewById(R.id.reminder_row_name)).setText(medal.getTitle());
        ((TextView) convertView.findViewById(R.id.reminder_row_content)).setText(medal.getGameName());
        ((TextView) convertView.findViewById(R.id.reminder_row_title)).setText(medal.getRank());
        ((TextView) convertView.findViewById(R.id.reminder_row_time)).setText(medal.getGainTime());
        return convertView;
    }
}
