/*
 * Reads the tapped item from the grid's adapter and, for a medal, opens MedalTipsDialog with its
 * name, description and one icon.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.common.me.medal.HonorListActivity;
import com.valnetec.common.me.medal.MedalTipsDialog;

/** A medal tapped in the honor list: its name, description and icon in the tips dialog. */
public class HonorGridItemClickListener implements AdapterView.OnItemClickListener {
    final HonorListActivity activity;

    public HonorGridItemClickListener(HonorListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Items that are not medals, null among them, are ignored, so the cast below cannot fail.
        if (!(item instanceof UserMedalInfo)) return;
        UserMedalInfo medal = (UserMedalInfo) item;
        // A lit medal shows its activated icon when it has one. An unlit medal, or a lit one
        // without an activated icon, shows the plain icon.
        boolean lit = HonorMedalAdapter.isLit(medal);
        MedalTipsDialog.newInstance(medal.getName(), medal.getDesc(),
                lit && medal.getActivatedIconUrl() != null ? medal.getActivatedIconUrl() : medal.getIconUrl(),
                "\u77e5\u9053\u4e86", null)
                .show(activity.getActivity().getSupportFragmentManager(), "honor_medal_tips");
    }
}
