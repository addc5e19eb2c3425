/*
 * Selects the all-genders tab in the filter dialog. The all text is marked selected, the male and
 * female texts are cleared, and gender type 0 is stored.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.find.NearbyGContactFragment;

public class NearbyTab0ClickListener implements View.OnClickListener {

    final NearbyGContactFragment fragment;

    public NearbyTab0ClickListener(NearbyGContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NearbyGContactFragment.getGenderAllText(fragment).setSelected(true);
        NearbyGContactFragment.getGenderMaleText(fragment).setSelected(false);
        NearbyGContactFragment.getGenderFemaleText(fragment).setSelected(false);
        // The value is only stored. The next refresh or load-more reads it through getGenderType.
        NearbyGContactFragment.setGenderType(fragment, 0);
    }
}
