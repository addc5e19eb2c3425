/*
 * Plain holder for the views of one ranking row, with a back reference to its RichRankAdapter; the
 * public fields are read directly, as VowPoolAdapter does with badgeView.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class RankViewHolder3 {
    public ImageView avatarView;
    public ImageView crownView;
    public ImageView levelView;
    public ImageView badgeView;
    public TextView nameView;
    public TextView scoreView;
    public View rootView;
    public TextView rankView;
    public ImageView medalView;
    final RichRankAdapter adapter;

    RankViewHolder3(final RichRankAdapter adapter) {
        this.adapter = adapter;
    }
}
