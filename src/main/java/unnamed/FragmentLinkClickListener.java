/*
 * Click handler bound to one RoomInfo: a tap joins that room by its name, with the fragment's
 * activity as context.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.AppMainFragment;

public class FragmentLinkClickListener implements View.OnClickListener {

	final AppMainFragment fragment;
	final RoomInfo item;
	
	public FragmentLinkClickListener(AppMainFragment fragment, RoomInfo item) {
		this.fragment= fragment;
		this.item= item;
	}

    @Override
    public void onClick(View v) {
        RoomJoinHelper2.joinRoom(fragment.getActivity(), item.getName());
    }
}
