/*
 * List adapter for recharge records: setItems replaces all rows after a refresh, and appendItems
 * adds a page; both notify the list. getView reuses row views through an OrderViewHolder stored in
 * the view's tag. Each row shows the diamond count, finish time and price, and item ids are simply
 * positions.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class OrderRecordAdapter extends BaseAdapter
{
  private Context context;
  /**
   * Rows live in this adapter-owned list, and addAll copies callers' elements in, so later changes
   * to a caller's list do not reach the rows.
   */
  private List<OrderRecord> items = new ArrayList();

  public OrderRecordAdapter(Context context)
  {
    this.context = context;
  }

  public void setItems(List<OrderRecord> records)
  {
    this.items.clear();
    // addAll needs a non-null list, which is why RefreshCallback2 substitutes an empty one for
    // null.
    this.items.addAll(records);
    notifyDataSetChanged();
  }

  public void appendItems(List<OrderRecord> records)
  {
    this.items.addAll(records);
    notifyDataSetChanged();
  }

  @Override
  public int getCount()
  {
    return this.items.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.items.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    OrderViewHolder orderViewHolder;
    // Inflating and the three lookups happen only for a new row; a recycled row already carries
    // its holder in the tag.
    if (convertView == null)
    {
      orderViewHolder = new OrderViewHolder(this);
      convertView = View.inflate(this.context, 2130903886, null);
      orderViewHolder.amountText = ((TextView)convertView.findViewById(2131430532));
      orderViewHolder.timeText = ((TextView)convertView.findViewById(2131430533));
      orderViewHolder.priceText = ((TextView)convertView.findViewById(2131430534));
      convertView.setTag(orderViewHolder);
    }
    else
    {
      orderViewHolder = (OrderViewHolder)convertView.getTag();
    }
    OrderRecord orderRecord = (OrderRecord)getItem(position);
    orderViewHolder.amountText.setText(orderRecord.getDiamond() + "钻石");
    // The finish time is multiplied by the long 1000L before formatting, so the product is
    // computed as a long.
    orderViewHolder.timeText.setText(TimeUtils.formatTime(1000L * orderRecord.getTimeFinish(), "MM月dd日 HH:mm"));
    // Cash is in hundredths and the float is concatenated without a fixed format, so 1990 shows as
    // ￥19.9 and 2000 as ￥20.0.
    orderViewHolder.priceText.setText("￥" + orderRecord.getFeeCash() * 1.0F / 100.0F);
    return convertView;
  }
}
