/*
 * Vow pool actions a bull room presenter offers, implemented by VowPoolPresenter.
 */
package unnamed;

import android.view.ViewGroup;

public interface BullRoomView extends RoomBaseView {
    int getHighlightIndex();

    void loadPoolInfo();

    void showPool(ViewGroup viewGroup);
}
