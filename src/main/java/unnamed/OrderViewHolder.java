package unnamed;

import android.widget.TextView;

class OrderViewHolder
{
  TextView amountText;
  final OrderRecordAdapter adapter;
  TextView priceText;
  TextView timeText;

  OrderViewHolder(OrderRecordAdapter paramOrderRecordAdapter)
  {
    this.adapter = paramOrderRecordAdapter;
  }
}
