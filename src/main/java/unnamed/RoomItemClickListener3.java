/*
 * Item click handler for the tag indicator: selects the tapped position first, then switches the
 * fragment's tab to the clicked item's tag, keeping indicator and content in step.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.RoomMainFragment;

public class RoomItemClickListener3 implements OnItemClickListener<RoomTagItem> {
    final RoomMainFragment fragment;

    public RoomItemClickListener3(RoomMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, RoomTagItem tag) {
        RoomMainFragment.getIndicator(fragment).setSelectedItem(position);
        RoomMainFragment.callSwitchTab(fragment, tag.getTag());
    }
}
