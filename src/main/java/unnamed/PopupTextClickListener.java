/*
 * Click handler for the popup's text view that closes the followed-game popup if it is open; a
 * closed popup is left alone.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.MyFollowedGameFragment;

public class PopupTextClickListener implements View.OnClickListener {
    final MyFollowedGameFragment fragment;

    public PopupTextClickListener(MyFollowedGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getPopupWindow().isShowing()) {
            fragment.getPopupWindow().dismiss();
        }
    }
}
