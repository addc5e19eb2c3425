/*
 * Click handler that builds a new AddMenuPopup on each tap and drops it below the fixed anchor,
 * shifted left by 115 dp converted to pixels.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.valnetec.coco.fragment.ConversationListFragment;

public class PopupMenuClickListener implements View.OnClickListener {

	final ConversationListFragment fragment;
	final ImageView anchor;
	
	public PopupMenuClickListener(ConversationListFragment fragment, ImageView anchor) {
		this.fragment = fragment;
		this.anchor = anchor;
	}

	@Override
	public void onClick(View view) {
		AddMenuPopup popup = new AddMenuPopup(fragment.getActivity());

		popup.showAsDropDown(anchor, -DensityUtil.dipToPx(115.0F), 0);
	}

}
