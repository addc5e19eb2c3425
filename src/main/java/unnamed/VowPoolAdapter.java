/*
 * RichRankAdapter variant for the wishing pool ranking that uses two row view types and sets a
 * badge image by rank. The badge pictures come from VowPoolRankFragment's picture id array, which
 * is also passed to the super constructor.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.valnetec.common.rank.VowPoolRankFragment;

public class VowPoolAdapter extends RichRankAdapter {
    final VowPoolRankFragment fragment;

    public VowPoolAdapter(final VowPoolRankFragment fragment, final Context context) {
        super(context, false, 0, VowPoolRankFragment.getWishingPicIds(fragment));
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(final int position) {
        // Ranks 4 and 5 map to view type 0 and every other rank maps to 1; e.g. rank 5 gives 0 and
        // rank 1 gives 1. Any returned type must stay below getViewTypeCount.
        return (this.getItems().get(position).getRank() == 4 || this.getItems().get(position).getRank() == 5) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay 2 to cover the types 0 and 1 returned above.
        return 2;
    }

    @Override
    protected void onBindExtra(final int position, final RankViewHolder3 holder) {
        super.onBindExtra(position, holder);
        final int rank = this.getItems().get(position).getRank();
        // Only ranks from 1 to the array length get a badge, taken from index rank - 1, so rank 1
        // uses element 0; rank 0 or a rank past the array keeps whatever super.onBindExtra set.
        if (rank >= 1 && rank <= VowPoolRankFragment.getWishingPicIds(this.fragment).length) {
            ImageView badgeView = holder.badgeView;
            badgeView.setImageResource(VowPoolRankFragment.getWishingPicIds(this.fragment)[rank - 1]);
        }
    }
}
