/*
 * Click handler bound to one RankUser that forwards it to the adapter listener's onItemClick, and
 * does nothing while that listener is null.
 */
package unnamed;

import android.view.View;

class RankItemFirstClickListener implements android.view.View.OnClickListener {
    final RichRankAdapter adapter;
    final RankUser item;

    RankItemFirstClickListener(final RichRankAdapter adapter, final RankUser item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(this.item);
        }
    }
}
