/*
 * Back-button handler for MuteNewMsgCtlFragment that finishes the hosting activity outright, with
 * no save step of its own.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.MuteNewMsgCtlFragment;

public class MuteNewMsgBackClickListener implements View.OnClickListener {

    final MuteNewMsgCtlFragment fragment;

    public MuteNewMsgBackClickListener(MuteNewMsgCtlFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
