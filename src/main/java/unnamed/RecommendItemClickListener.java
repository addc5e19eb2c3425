/*
 * Item-click handler for the recommendation list that opens ContactDetailActivity for the tapped
 * contact.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.activity.ContactDetailActivity;
import com.valnetec.coco.fragment.contact.RecommendFragment;

public class RecommendItemClickListener implements AdapterView.OnItemClickListener {

    final RecommendFragment fragment;

    public RecommendItemClickListener(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表首项为头部
        if (position > 0) {
            // Positions are shifted by one: position 3 maps to recommendList index 2, and position
            // 0 does nothing.
            ContactDetailActivity.start(fragment.getActivity(), fragment.recommendList.get(position - 1).getUid(), 6,
                    0, "");
        }
    }
}
