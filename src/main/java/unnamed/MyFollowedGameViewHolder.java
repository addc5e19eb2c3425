/*
 * Holds the views of one followed-game row. clickView is the area the tap listener is attached to,
 * and selectionView is repainted both by binding and by that listener.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MyFollowedGameViewHolder {

    final MyFollowedGameAdapter adapter;
    ImageView logoView;
    TextView nameView;
    LinearLayout serverLayout;
    TextView serverNameView;
    ImageView selectionView;
    View clickView;

    MyFollowedGameViewHolder(MyFollowedGameAdapter adapter) {
        this.adapter = adapter;
    }
}
