package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.clan.activity.ClanMedalSetupActivity;
import com.valnetec.core.manager.model.ClanMedalInfo;

/**
 * A medal of the setup list was tapped: whether it shows on the clan's home is switched through the
 * clan service, and the row shows it once the server has kept it.
 */
public class MedalSetupItemClickListener implements AdapterView.OnItemClickListener {
    final ClanMedalSetupActivity activity;

    public MedalSetupItemClickListener(ClanMedalSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final MedalSetupAdapter adapter = ClanMedalSetupActivity.getAdapter(activity);
        final ClanMedalInfo medal = adapter.getItem(position);
        final int show = medal.getShowOnHome() == 1 ? 0 : 1;
        ServiceLocator.get(ClanService.class).setMedalShowOnHome(ClanMedalSetupActivity.getClanUid(activity), medal.getMedalId(), show,
                new ResultCallback3<Object>(activity) {
                    @Override
                    public void onResult(int code, String msg, Object data) {
                        if (code != 0) {
                            ToastDialogUtil.showToastWithCode(msg, code);
                            return;
                        }
                        medal.setShowOnHome(show);
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
