/*
 * Binds a clan's medals to reused team-user rows. Each row shows the small icon with a default
 * image and the title. The action view reads "已展示" when the medal is shown on the clan's home and
 * "未展示" otherwise.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.clan.activity.ClanMedalSetupActivity;
import com.valnetec.core.manager.model.ClanMedalInfo;

import java.util.List;

/**
 * A clan's medals as the setup screen shows them: each row tells whether the medal is shown on
 * the clan's home.
 */
public class MedalSetupAdapter extends BaseListAdapter<ClanMedalInfo> {
    final ClanMedalSetupActivity activity;

    public MedalSetupAdapter(Context context, ClanMedalSetupActivity activity, List<ClanMedalInfo> medals) {
        super(context, medals);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A view is inflated only when no recycled one is offered; every field is rebound
            // below on each call.
            convertView = getInflater().inflate(R.layout.item_team_user_row, parent, false);
        }
        // Only showOnHome equal to 1 reads as shown. For example, 1 gives "已展示", while 0 or any
        // other value gives "未展示". After a tap, the label follows the value that
        // MedalSetupItemClickListener stores.
        ClanMedalInfo medal = getItem(position);
        ImageLoadHelper.displayImage(medal.getLittleIconUrl(), (ImageView) convertView.findViewById(R.id.user_row_avatar),
                R.drawable.common_default_corner_img);
        ((TextView) convertView.findViewById(R.id.user_row_name)).setText(medal.getTitle());
        ((TextView) convertView.findViewById(R.id.user_row_action)).setText(medal.getShowOnHome() == 1 ? "已展示" : "未展示");
        return convertView;
    }
}
