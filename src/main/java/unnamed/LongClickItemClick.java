/*
 * Forwards a menu item click to the fragment's registered action listener, keyed by the clicked
 * view's id, then dismisses the fragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.SingleChatLongClickFragment;

public class LongClickItemClick implements View.OnClickListener {
    final SingleChatLongClickFragment fragment;

    public LongClickItemClick(SingleChatLongClickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // With no listener registered, the click still dismisses the fragment.
        if (SingleChatLongClickFragment.getListener(fragment) != null) {
            SingleChatLongClickFragment.getListener(fragment).onAction(view.getId());
        }
        fragment.dismiss();
    }
}
