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
  private List<OrderRecord> items = new ArrayList();

  public OrderRecordAdapter(Context paramContext)
  {
    this.context = paramContext;
  }

  public void setItems(List<OrderRecord> paramList)
  {
    this.items.clear();
    this.items.addAll(paramList);
    notifyDataSetChanged();
  }

  public void appendItems(List<OrderRecord> paramList)
  {
    this.items.addAll(paramList);
    notifyDataSetChanged();
  }

  @Override
  public int getCount()
  {
    return this.items.size();
  }

  @Override
  public Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    OrderViewHolder localOrderViewHolder;
    if (paramView == null)
    {
      localOrderViewHolder = new OrderViewHolder(this);
      paramView = View.inflate(this.context, 2130903886, null);
      localOrderViewHolder.amountText = ((TextView)paramView.findViewById(2131430532));
      localOrderViewHolder.timeText = ((TextView)paramView.findViewById(2131430533));
      localOrderViewHolder.priceText = ((TextView)paramView.findViewById(2131430534));
      paramView.setTag(localOrderViewHolder);
    }
    else
    {
      localOrderViewHolder = (OrderViewHolder)paramView.getTag();
    }
    OrderRecord localOrderRecord = (OrderRecord)getItem(paramInt);
    localOrderViewHolder.amountText.setText(localOrderRecord.getDiamond() + "钻石");
    localOrderViewHolder.timeText.setText(TimeUtils.formatTime(1000L * localOrderRecord.getTimeFinish(), "MM月dd日 HH:mm"));
    localOrderViewHolder.priceText.setText("￥" + localOrderRecord.getFeeCash() * 1.0F / 100.0F);
    return paramView;
  }
}
