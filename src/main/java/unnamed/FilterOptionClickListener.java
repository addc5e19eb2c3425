/*
 * Handles the tag buttons above the game list. Every click marks a selection and refreshes the
 * confirm button, and the entertainment item also sets the kind, key and label.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.R;

class FilterOptionClickListener implements View.OnClickListener {
    final VtFilterPopupWindow popup;

    FilterOptionClickListener(VtFilterPopupWindow vtFilterPopupWindow) {
        this.popup = vtFilterPopupWindow;
    }

    @Override
    public void onClick(View v) {
        popup.hasSelection = true;
        switch (v.getId()) {
            case R.id.vt_filter_index_entertainment_item:
                //娱乐选项
                popup.kind = 0;
                popup.filterKey = "娱乐房间";
                popup.selectedText.setText(popup.filterKey);
                // Clearing the game keeps getCurrentKey from returning the name of an earlier game
                // pick.
                popup.selectedGame = null;
                if (popup.gamePopup.isShowing()) {
                    popup.gamePopup.dismiss();
                }
                break;
        }
        popup.updateConfirmState();
    }
}
