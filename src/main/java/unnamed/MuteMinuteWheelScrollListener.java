/*
 * When scrolling of the fragment's send wheel stops, reads its current item and stores it as the
 * fragment's send value and in the me_mute_remainder_second preference.
 */
package unnamed;

import com.valnetec.coco.fragment.meset.MuteNewMsgCtlFragment;
import com.valnetec.common.ui.wheelview.WheelView;

public class MuteMinuteWheelScrollListener implements WheelScrollListener {

    final MuteNewMsgCtlFragment fragment;

    public MuteMinuteWheelScrollListener(MuteNewMsgCtlFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onScrollingStarted(WheelView wheelview) {
    }

    @Override
    public void onScrollingFinished(WheelView wheelview) {
        int i = MuteNewMsgCtlFragment.getSendWheel(fragment).getCurrentItem();
        // Only 0 to 23 are stored; any other index leaves the last saved value in place. Scroll
        // start does nothing.
        if (i >= 0 && i <= 23) {
            MuteNewMsgCtlFragment.setSendWhen(fragment, i);
            PreferenceStore.getInstance(fragment.getActivity()).putInt("me_mute_remainder_second", MuteNewMsgCtlFragment.getSendWhen(fragment));
        }
    }
}
