package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.clan.activity.ClanMedalSetupActivity;
import com.valnetec.core.manager.model.ClanMedalInfo;

/**
 * A medal of the setup list was tapped: whether it shows on the clan's home is switched.
 */
public class MedalSetupItemClickListener implements AdapterView.OnItemClickListener {
    final ClanMedalSetupActivity activity;

    public MedalSetupItemClickListener(ClanMedalSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MedalSetupAdapter adapter = ClanMedalSetupActivity.getAdapter(activity);
        ClanMedalInfo medal = adapter.getItem(position);
        medal.setShowOnHome(medal.getShowOnHome() == 1 ? 0 : 1);
        adapter.notifyDataSetChanged();
    }
}
