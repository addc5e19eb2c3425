/*
 * Click handler for the scan entry of the add-friend menu; it closes the popup, then opens the
 * add-friend screen with type 1.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.AddFriendActivity;

class AddFriendScanClickListener implements View.OnClickListener {
    final AddMenuPopup menu;

    AddFriendScanClickListener(AddMenuPopup addMenuPopup) {
        this.menu = addMenuPopup;
    }

    @Override
    public void onClick(View v) {
        menu.dismiss();
        AddFriendActivity.startWithType(menu.context, 1);
    }
}
