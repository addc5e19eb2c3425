/*
 * Click handler for the recommend entry of the add-friend menu; it closes the popup and launches
 * the recommend screen.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.RecommendActivity;

class RecommendClickListener2 implements View.OnClickListener {
    final AddMenuPopup menu;

    RecommendClickListener2(AddMenuPopup addMenuPopup) {
        this.menu = addMenuPopup;
    }

    @Override
    public void onClick(View v) {
        menu.dismiss();
        RecommendActivity.launch(menu.context);
    }
}
