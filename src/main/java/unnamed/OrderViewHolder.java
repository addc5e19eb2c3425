/*
 * Holds the three text views of one record row so OrderRecordAdapter.getView can refill a recycled
 * row without looking them up again.
 */
package unnamed;

import android.widget.TextView;

class OrderViewHolder
{
  TextView amountText;
  final OrderRecordAdapter adapter;
  TextView priceText;
  TextView timeText;

  OrderViewHolder(OrderRecordAdapter adapter)
  {
    this.adapter = adapter;
  }
}
