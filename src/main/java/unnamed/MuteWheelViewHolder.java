/*
 * Holds the text view of one wheel row so both mute wheel adapters can reuse recycled rows without
 * another lookup.
 */
package unnamed;

import android.widget.TextView;

import com.valnetec.coco.fragment.meset.MuteNewMsgCtlFragment;

public class MuteWheelViewHolder {

    public TextView textView;
    final MuteNewMsgCtlFragment fragment;

    MuteWheelViewHolder(MuteNewMsgCtlFragment mutenewmsgctlfragment) {
        fragment = mutenewmsgctlfragment;
    }
}
