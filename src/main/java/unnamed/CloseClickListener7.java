/*
 * On click, finishes the whole host activity, not just the head fragment, using the activity the
 * fragment is attached to at that moment.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.RoomRadioHeadFragment;

public class CloseClickListener7 implements View.OnClickListener {
    final RoomRadioHeadFragment fragment;

    public CloseClickListener7(RoomRadioHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.getActivity().finish();
    }
}
