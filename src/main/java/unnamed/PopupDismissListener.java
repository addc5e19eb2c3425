/*
 * Sets the host window's alpha back to 1 when the filter popup closes, undoing the 0.8 set when it
 * opened. It reaches the activity through the owning click listener's fragment.
 */
package unnamed;

import android.view.WindowManager;
import android.widget.PopupWindow;

/** Reset window dim */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    final ContactFilterPopupClickListener owner;

    PopupDismissListener(ContactFilterPopupClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams windowLayoutParams = this.owner.fragment.getActivity().getWindow().getAttributes();
        windowLayoutParams.alpha = 1f;
        this.owner.fragment.getActivity().getWindow().setAttributes(windowLayoutParams);
    }
}
