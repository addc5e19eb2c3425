/*
 * When scrolling of the fragment's first mute wheel stops, reads the wheel's current item and
 * stores it as the fragment's first value and in the me_mute_remainder_first preference.
 */
package unnamed;

import com.valnetec.coco.fragment.meset.MuteNewMsgCtlFragment;
import com.valnetec.common.ui.wheelview.WheelView;

public class MuteHourWheelScrollListener implements WheelScrollListener {

    final MuteNewMsgCtlFragment fragment;

    public MuteHourWheelScrollListener(MuteNewMsgCtlFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onScrollingStarted(WheelView wheelview) {
    }

    @Override
    public void onScrollingFinished(WheelView wheelview) {
        int i = MuteNewMsgCtlFragment.getFirstWheel(fragment).getCurrentItem();
        // Only 0 to 23 are stored; any other index leaves the last saved value in place. Scroll
        // start does nothing.
        if (i >= 0 && i <= 23) {
            MuteNewMsgCtlFragment.setFirstWhen(fragment, i);
            PreferenceStore.getInstance(fragment.getActivity()).putInt("me_mute_remainder_first", MuteNewMsgCtlFragment.getFirstWhen(fragment));
        }
    }
}
