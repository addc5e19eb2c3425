/*
 * Click handler for the search entry of the add-friend menu; it closes the popup, then opens the
 * add-friend screen with type 0.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.AddFriendActivity;

class AddFriendSearchClickListener2 implements View.OnClickListener {
    final AddMenuPopup menu;

    AddFriendSearchClickListener2(AddMenuPopup addMenuPopup) {
        this.menu = addMenuPopup;
    }

    @Override
    public void onClick(View v) {
        menu.dismiss();
        AddFriendActivity.startWithType(menu.context, 0);
    }
}
