/*
 * Keeps the gain grid of PayGainGiftPanel in step with its item count. It swaps the grid and the
 * empty-text view by count, then sizes the grid to as many columns as there are items, up to the
 * panel's maximum.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.View;

import com.valnetec.coco.ui.PayGainGiftPanel;

public class GainDataChangeListener implements OnCountChangedListener {
	final PayGainGiftPanel panel;

	public GainDataChangeListener( final PayGainGiftPanel panel ) {
		this.panel = panel;
	}

	@Override
	public void onCountChanged( final int dataSize ) {
		Logger2.log( "PayGainGiftPanel", "mGainOnDataChangeListener onChanged(),dataSize = " + dataSize );

		// Nothing changes until the panel has a gain adapter.
		if (PayGainGiftPanel.getGainAdapter( this.panel ) != null) {
			if (dataSize <= 0) {
				PayGainGiftPanel.getGainGrid( this.panel ).setVisibility( View.GONE );
				PayGainGiftPanel.getGainEmptyText(this.panel).setVisibility(View.VISIBLE);
			}
			else {
				PayGainGiftPanel.getGainGrid( this.panel ).setVisibility( View.VISIBLE );
				PayGainGiftPanel.getGainEmptyText(this.panel).setVisibility(View.GONE);
			}
			final int itemWidth = this.panel.getResources().getDimensionPixelSize(
					R.dimen.pay_gift_item_size );
			// E.g. a maximum of 4 and 2 items give 2 columns and a grid width of two item widths;
			// 0 items give 0 columns and width 0 while the grid is hidden.
			final int numColumns = Math.min( PayGainGiftPanel.getMaxColumnsOf(this.panel), dataSize );
			PayGainGiftPanel.getGainGrid( this.panel ).setNumColumns( numColumns );
			PayGainGiftPanel.setGridWidthFor( this.panel, PayGainGiftPanel.getGainGrid(this.panel), itemWidth * numColumns );
			PayGainGiftPanel.alignGridFor( this.panel, PayGainGiftPanel.getGainGrid(this.panel), false );
			Logger2.log(
				"PayGainGiftPanel",
				"mGainOnDataChangeListener onChanged(),dataSize = " + dataSize + ",getNumColumns = "
						+ PayGainGiftPanel.getGainGrid(this.panel).getNumColumns() + ",itemWidth = " + itemWidth );
		}
	}
}
