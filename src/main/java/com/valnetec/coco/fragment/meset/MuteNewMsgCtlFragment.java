/*
 * Sets up the mute-new-messages screen. Three stored values are read from PreferenceStore, then
 * two wheel views, a hidden detail section and a toggle switch are built. firstWhen and sendWhen
 * hold the values shown by the two wheels. The listener and adapter classes read and set them,
 * with the wheels and the container, through the static helpers. The switch starts closed only
 * when the stored control value is exactly "close".
 */
package com.valnetec.coco.fragment.meset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.wheelview.WheelView;
import com.valnetec.common.ui.widget.CoCoToggleSwitch;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.MuteNewMsgBackClickListener;
import unnamed.MuteHourWheelChangedListener;
import unnamed.MuteHourWheelScrollListener;
import unnamed.MuteMinuteWheelChangedListener;
import unnamed.MuteMinuteWheelScrollListener;
import unnamed.MuteSwitchCheckedListener;
import unnamed.MuteValueWheelAdapter;
import unnamed.MuteValueWheelAdapterAlt;
import unnamed.WheelDataAdapter;
import unnamed.PreferenceStore;
import unnamed.Logger2;

public class MuteNewMsgCtlFragment extends BaseFragment {

    /**
     * 24 entries where each index equals its hour, for example hours[7] == 7.
     */
    public static final int[] hours = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8,
            9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23};
    /**
     * -1 when no value is stored under "me_mute_remainder_first". sendWhen uses -1 the same way
     * for "me_mute_remainder_second".
     */
    private int firstWhen;
    private String ccControl;
    private WheelView firstWheel;
    private int sendWhen;
    private WheelView sendWheel;
    private LinearLayout container;
    private CoCoToggleSwitch muteSwitch;
    /**
     * Both adapters are built at field initialisation with this fragment, so they exist before
     * initViews attaches them.
     */
    private WheelDataAdapter firstAdapter = new MuteValueWheelAdapter(this);
    private WheelDataAdapter sendAdapter = new MuteValueWheelAdapterAlt(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_muting, container, false);
        // The preferences are read before initViews, because initViews calls ccControl.equals,
        // which would throw on a null field.
        ccControl = PreferenceStore.getInstance(getActivity())
                .getString("me_mute_cc_ctl", "close");
        firstWhen = PreferenceStore.getInstance(getActivity())
                .getInt("me_mute_remainder_first", -1);
        sendWhen = PreferenceStore.getInstance(getActivity())
                .getInt("me_mute_remainder_second", -1);
        initViews();
        Logger2.debug("MuteNewMsgCtlFragment", "mFirstWhen=" + firstWhen + ",mSendWhen=" + sendWhen);
        return rootView;
    }

    private void initViews() {
        CommonTitleBar commonTitleBar = (CommonTitleBar) rootView.findViewById(R.id.common_title_bar);
        commonTitleBar.setMiddleTitle(R.string.mute_new_message_remainder_title);
        commonTitleBar.setLeftImageClickListener(new MuteNewMsgBackClickListener(this));

        firstWheel = (WheelView) rootView.findViewById(R.id.hour_view);
        firstWheel.setViewAdapter(firstAdapter);
        firstWheel.addItemSelectedListener(new MuteHourWheelChangedListener(this));
        firstWheel.addScrollListener(new MuteHourWheelScrollListener(this));

        sendWheel = (WheelView) rootView.findViewById(R.id.minute_view);
        sendWheel.setViewAdapter(sendAdapter);
        sendWheel.addItemSelectedListener(new MuteMinuteWheelChangedListener(this));
        sendWheel.addScrollListener(new MuteMinuteWheelScrollListener(this));

        container = (LinearLayout) rootView.findViewById(R.id.muting_newmsg_detail);
        // Hidden at start. It is exposed through getContainer, and nothing in this class makes it
        // visible again.
        container.setVisibility(View.GONE);
        muteSwitch = (CoCoToggleSwitch) rootView.findViewById(R.id.muting_newmsg_switch);
        // The listener is attached before setOpen runs below, so any change notice from setOpen
        // reaches it.
        muteSwitch.setmChangedListener(new MuteSwitchCheckedListener(this));

        Logger2.debug("MuteNewMsgCtlFragment", "mFirstWhen=" + firstWhen + ",mSendWhen=" + sendWhen);
        // Any stored value other than exactly "close" opens the switch, including the default case
        // when the key is missing but not a value such as "open".
        if (ccControl.equals("close")) {
            muteSwitch.setOpen(false, true);
        } else {
            muteSwitch.setOpen(true, true);
        }
    }

    /**
     * Like the other setters here, it returns the value it stored, so a caller can use it inline
     * the way an assignment expression is used.
     */
    public static int setFirstWhen(MuteNewMsgCtlFragment activity, int firstWhen) {
        activity.firstWhen = firstWhen;
        return firstWhen;
    }

    public static WheelView getFirstWheel(MuteNewMsgCtlFragment activity) {
        return activity.firstWheel;
    }

    public static int getFirstWhen(MuteNewMsgCtlFragment activity) {
        return activity.firstWhen;
    }

    public static int setSendWhen(MuteNewMsgCtlFragment activity, int sendWhen) {
        activity.sendWhen = sendWhen;
        return sendWhen;
    }

    public static WheelView getSendWheel(MuteNewMsgCtlFragment activity) {
        return activity.sendWheel;
    }

    public static int getSendWhen(MuteNewMsgCtlFragment activity) {
        return activity.sendWhen;
    }

    public static LinearLayout getContainer(MuteNewMsgCtlFragment activity) {
        return activity.container;
    }
}
