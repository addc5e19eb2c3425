/*
 * Applies the mute switch of a MuteNewMsgCtlFragment. Switching on shows the wheel container,
 * positions both wheels and records me_mute_cc_ctl as open. Switching off hides the container with
 * GONE, so it takes no layout space, and records close. The wheel values are left untouched when
 * switched off, so they return on the next switch-on.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.MuteNewMsgCtlFragment;

public class MuteSwitchCheckedListener implements SwitchListener {

    final MuteNewMsgCtlFragment fragment;

    public MuteSwitchCheckedListener(MuteNewMsgCtlFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onSwitchChanged(boolean flag) {
        if (flag) {
            MuteNewMsgCtlFragment.getContainer(fragment).setVisibility(View.VISIBLE);
            // Unset values (-1) default to 23 and 8
            if (MuteNewMsgCtlFragment.getFirstWhen(fragment) == -1) {
                // Writing the default at once keeps the field, the wheel and the stored preference
                // in step.
                MuteNewMsgCtlFragment.getFirstWheel(fragment).setCurrentItem(23);
                MuteNewMsgCtlFragment.setFirstWhen(fragment, 23);
                PreferenceStore.getInstance(fragment.getActivity()).putInt("me_mute_remainder_first", MuteNewMsgCtlFragment.getFirstWhen(fragment));
            } else {
                // An already set value only moves the wheel; no preference write is made here.
                MuteNewMsgCtlFragment.getFirstWheel(fragment).setCurrentItem(MuteNewMsgCtlFragment.getFirstWhen(fragment));
            }
            if (MuteNewMsgCtlFragment.getSendWhen(fragment) == -1) {
                MuteNewMsgCtlFragment.getSendWheel(fragment).setCurrentItem(8);
                MuteNewMsgCtlFragment.setSendWhen(fragment, 8);
                PreferenceStore.getInstance(fragment.getActivity()).putInt("me_mute_remainder_second", MuteNewMsgCtlFragment.getSendWhen(fragment));
            } else {
                MuteNewMsgCtlFragment.getSendWheel(fragment).setCurrentItem(MuteNewMsgCtlFragment.getSendWhen(fragment));
            }
            PreferenceStore.getInstance(fragment.getActivity()).putString("me_mute_cc_ctl", "open");
        } else {
            MuteNewMsgCtlFragment.getContainer(fragment).setVisibility(View.GONE);
            PreferenceStore.getInstance(fragment.getActivity()).putString("me_mute_cc_ctl", "close");
        }
    }
}
