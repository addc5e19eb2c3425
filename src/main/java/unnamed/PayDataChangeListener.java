/*
 * Keeps the pay grid of PayGainGiftPanel in step with its item count. It swaps the grid and the
 * empty-text view by count, then sizes the grid to as many columns as there are items, up to the
 * panel's maximum.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.View;

import com.valnetec.coco.ui.PayGainGiftPanel;

public class PayDataChangeListener implements OnCountChangedListener {
	final PayGainGiftPanel panel;

	public PayDataChangeListener( final PayGainGiftPanel panel ) {
		this.panel = panel;
	}

	@Override
	public void onCountChanged( final int dataSize ) {
		Logger2.log( "PayGainGiftPanel", "mPayOnDataChangeListener onChanged(),dataSize = " + dataSize );

		// Nothing changes until the panel has a pay adapter.
		if (PayGainGiftPanel.getPayAdapter( this.panel ) != null) {
			if (dataSize <= 0) {
				PayGainGiftPanel.getPayGrid( this.panel ).setVisibility( View.GONE );
				PayGainGiftPanel.getPayEmptyText(this.panel).setVisibility(View.VISIBLE);
			}
			else {
				PayGainGiftPanel.getPayGrid( this.panel ).setVisibility( View.VISIBLE );
				PayGainGiftPanel.getPayEmptyText(this.panel).setVisibility(View.GONE);
			}
			final int itemWidth = this.panel.getResources().getDimensionPixelSize(
					R.dimen.pay_gift_item_size );
			// E.g. a maximum of 4 and 6 items give 4 columns and a grid width of four item widths;
			// 0 items give 0 columns.
			final int numColumns = Math.min( PayGainGiftPanel.getMaxColumnsOf(this.panel), dataSize );
			PayGainGiftPanel.getPayGrid( this.panel ).setNumColumns( numColumns );
			PayGainGiftPanel.setGridWidthFor( this.panel, PayGainGiftPanel.getPayGrid(this.panel), itemWidth * numColumns );
			PayGainGiftPanel.alignGridFor( this.panel, PayGainGiftPanel.getPayGrid(this.panel), false );
			Logger2.log(
				"PayGainGiftPanel",
				"mPayOnDataChangeListener onChanged(),dataSize = " + dataSize + ",getNumColumns = "
						+ PayGainGiftPanel.getPayGrid(this.panel).getNumColumns() + ",itemWidth = " + itemWidth );
		}
	}
}
