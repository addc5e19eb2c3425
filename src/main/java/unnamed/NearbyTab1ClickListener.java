/*
 * Selects the male tab in the filter dialog. The male text is marked selected, the all and female
 * texts are cleared, and gender type 1 is stored.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.find.NearbyGContactFragment;

public class NearbyTab1ClickListener implements View.OnClickListener {

    final NearbyGContactFragment fragment;

    public NearbyTab1ClickListener(NearbyGContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NearbyGContactFragment.getGenderAllText(fragment).setSelected(false);
        NearbyGContactFragment.getGenderMaleText(fragment).setSelected(true);
        NearbyGContactFragment.getGenderFemaleText(fragment).setSelected(false);
        // The value is only stored. The next refresh or load-more reads it through getGenderType.
        NearbyGContactFragment.setGenderType(fragment, 1);
    }
}
