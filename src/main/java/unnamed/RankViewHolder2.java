/*
 * Caches the views of one room ranking row. Only the value views that match the adapter's rank
 * type at inflation are assigned, and the others stay null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class RankViewHolder2 {
    public TextView rankNum;
    public ImageView head;
    public ImageView maskRed;
    public TextView nickName;
    public ImageView numberLoc;
    public TextView memberLevel;

    public TextView valueText;
    public View diamond;
    public View relation;
    public TextView bullText;
    public RelativeLayout bullBoard;
    final RoomRankAdapter adapter;

    RankViewHolder2(RoomRankAdapter adapter) {
        this.adapter = adapter;
    }
}
