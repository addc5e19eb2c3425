/*
 * Reacts to a selection on the send wheel of a MuteNewMsgCtlFragment: the chosen index moves that
 * wheel, becomes the fragment's send value and is saved under me_mute_remainder_second.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.MuteNewMsgCtlFragment;
import com.valnetec.common.ui.wheelview.WheelView;

public class MuteMinuteWheelChangedListener implements WheelItemSelectedListener {

    final MuteNewMsgCtlFragment fragment;

    public MuteMinuteWheelChangedListener(MuteNewMsgCtlFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemSelected(WheelView wheelview, int i, View view) {
        // Indices outside 0 to 23 are ignored, so the wheel, the field and the stored preference
        // all stay unchanged.
        if (i >= 0 && i <= 23) {
            MuteNewMsgCtlFragment.getSendWheel(fragment).setCurrentItem(i);
            MuteNewMsgCtlFragment.setSendWhen(fragment, i);
            PreferenceStore.getInstance(fragment.getActivity()).putInt("me_mute_remainder_second", MuteNewMsgCtlFragment.getSendWhen(fragment));
        }
    }
}
