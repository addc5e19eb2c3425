package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.common.me.welfare.MedalShowcaseActivity;

/**
 * A medal tapped in the showcase: it is selected and activated (its detail is fetched).
 */
public class ShowcaseItemClickListener implements AdapterView.OnItemClickListener {
    final MedalShowcaseActivity activity;

    public ShowcaseItemClickListener(MedalShowcaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MedalShowcaseActivity.setSelectedIndex(activity, position);
        MedalShowcaseActivity.showMedalDetailOf(activity, MedalShowcaseActivity.getAdapter(activity).getItem(position));
    }
}
