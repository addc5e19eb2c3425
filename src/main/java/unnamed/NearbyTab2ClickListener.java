/*
 * Selects the female tab in the filter dialog. The female text is marked selected, the all and
 * male texts are cleared, and gender type 2 is stored.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.find.NearbyGContactFragment;

public class NearbyTab2ClickListener implements View.OnClickListener {

    final NearbyGContactFragment fragment;

    public NearbyTab2ClickListener(NearbyGContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NearbyGContactFragment.getGenderAllText(fragment).setSelected(false);
        NearbyGContactFragment.getGenderMaleText(fragment).setSelected(false);
        NearbyGContactFragment.getGenderFemaleText(fragment).setSelected(true);
        // The value is only stored. The next refresh or load-more reads it through getGenderType.
        NearbyGContactFragment.setGenderType(fragment, 2);
    }
}
