/*
 * Grid click listener that moves the selection of a BagPageView's adapter to the tapped cell,
 * redraws the grid so the highlight follows, and shows the new selection's description.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class BagGridItemClickListener implements AdapterView.OnItemClickListener {
    final BagPageView pageView;

    BagGridItemClickListener(BagPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // 刷新标题
        pageView.gridAdapter.setSelectedPosition(position);
        // The redraw is needed because setSelectedPosition only stores the index.
        pageView.gridAdapter.notifyDataSetChanged();
        pageView.itemText.setText(pageView.gridAdapter.buildSelectedDescription());
    }
}
