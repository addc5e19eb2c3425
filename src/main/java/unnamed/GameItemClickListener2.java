/*
 * Handles a tap in the game list. It stores the tapped GameInfo as the selected game, enables the
 * confirm button and shows the game's name. It also closes the game list if it is open and records
 * kind 1 with the game's name as the filter key.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class GameItemClickListener2 implements AdapterView.OnItemClickListener {
    final VtFilterPopupWindow popup;

    GameItemClickListener2(VtFilterPopupWindow parent) {
        this.popup = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        popup.selectedGame = (GameInfo) parent.getAdapter().getItem(position);
        Logger2.debug("VTFilterPopWindow", "选择的游戏:" + popup.selectedGame);

        popup.hasSelection = true;
        popup.updateConfirmState();
        popup.selectedText.setText(popup.selectedGame.getmName());
        if (popup.gamePopup.isShowing()) {
            popup.gamePopup.dismiss();
        }

        //是来自游戏
        popup.kind = 1;
        popup.filterKey = popup.selectedGame.getmName();
    }
}
