/*
 * Opens an AddMenuPopup below the contact fragment's search icon and dims the host window to 0.8
 * alpha while it shows. The PopupDismissListener attached here restores full opacity when the
 * popup closes.
 */
package unnamed;

import android.view.View;
import android.view.WindowManager;

import com.valnetec.coco.fragment.contact.ContactFragment;

public class ContactFilterPopupClickListener implements View.OnClickListener {
    final ContactFragment fragment;

    public ContactFilterPopupClickListener(final ContactFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) {
        AddMenuPopup popupWindow = new AddMenuPopup(
                this.fragment.getActivity());
        // The negative x offset moves the popup 115 dp left of the icon's left edge.
        popupWindow.showAsDropDown(ContactFragment.getSearchIcon(this.fragment), -DensityUtil.dpToPx(115.0f), 0);

        WindowManager.LayoutParams windowLayoutParams = this.fragment.getActivity().getWindow().getAttributes();
        windowLayoutParams.alpha = 0.8f;
        this.fragment.getActivity().getWindow().setAttributes(windowLayoutParams);

        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }
}
