/*
 * Keeps a row's left and right card views, so getView can rebind a recycled row directly.
 */
package unnamed;

import android.view.View;

class RoomGridViewHolder {
    final /* synthetic */ RoomGridAdapter adapter;
    View leftCard;
    View rightCard;

    RoomGridViewHolder(RoomGridAdapter roomGridAdapter) {
        this.adapter = roomGridAdapter;
    }
}
