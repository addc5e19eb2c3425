/*
 * Reacts to a selection on the first mute wheel of a MuteNewMsgCtlFragment: the chosen index moves
 * the wheel, becomes the fragment's first value and is saved under me_mute_remainder_first.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.MuteNewMsgCtlFragment;
import com.valnetec.common.ui.wheelview.WheelView;

public class MuteHourWheelChangedListener implements WheelItemSelectedListener {

    final MuteNewMsgCtlFragment fragment;

    public MuteHourWheelChangedListener(MuteNewMsgCtlFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemSelected(WheelView wheelview, int i, View view) {
        // Indices outside 0 to 23 are ignored, so the wheel, the field and the stored preference
        // all stay unchanged.
        if (i >= 0 && i <= 23) {
            MuteNewMsgCtlFragment.getFirstWheel(fragment).setCurrentItem(i);
            MuteNewMsgCtlFragment.setFirstWhen(fragment, i);
            PreferenceStore.getInstance(fragment.getActivity()).putInt("me_mute_remainder_first", MuteNewMsgCtlFragment.getFirstWhen(fragment));
        }
    }
}
