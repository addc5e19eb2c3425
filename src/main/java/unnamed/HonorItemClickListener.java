package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.activity.HonorListActivity;
import com.valnetec.common.me.medal.MedalTipsDialog;

/**
 * A medal tapped in the coco honor list: in PREVIEW its tips are shown; in ON_SHOW it is put into
 * the showcase case, in REPLACE it replaces the case's medal.
 */
public class HonorItemClickListener implements AdapterView.OnItemClickListener {
    final HonorListActivity activity;

    public HonorItemClickListener(HonorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof HonorMedal)) return;
        HonorMedal medal = (HonorMedal) item;
        switch (HonorListActivity.getShowMode(activity)) {
            case ON_SHOW:
                HonorListActivity.doPutOnShowcase(activity, medal);
                break;
            case REPLACE:
                HonorListActivity.doReplaceShowcaseMedal(activity, medal);
                break;
            default:
                MedalTipsDialog.newInstance(medal.getName(), medal.getDesc(),
                        medal.isLit() && medal.getActivatedIconUrl() != null ? medal.getActivatedIconUrl() : medal.getIconUrl(),
                        "\u77e5\u9053\u4e86", null)
                        .show(activity.getSupportFragmentManager(), "honor_medal_tips");
                break;
        }
    }
}
