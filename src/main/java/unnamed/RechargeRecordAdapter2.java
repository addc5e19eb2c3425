/*
 * Lists recharge records, one row per PayDetail. Each row is a fixed sentence with the diamond
 * count and the paid amount colored gold. A timestamp is shown only where the gap from the
 * previous item is large enough. The list comes from setItems and is read directly, with no copy
 * and no refresh.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

public class RechargeRecordAdapter2 extends BaseAdapter {
	private Context context;
	/**
	 * Null until setItems is called, so getCount throws NullPointerException if the adapter is
	 * attached first.
	 */
	private List<PayDetail> items;

	public RechargeRecordAdapter2(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the caller's list itself, without notifying; changes made to it appear after the list
	 * view redraws.
	 */
	public void setItems(List<PayDetail> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PayDetail item = items.get(position);
		RechargeViewHolder2 holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_recharge_record_detail, parent, false);
			holder = new RechargeViewHolder2(this);
			holder.timeText = (TextView) convertView.findViewById(R.id.timeText);
			holder.descriptionText = (TextView) convertView.findViewById(R.id.uDescription2);
			convertView.setTag(holder);
		} else {
			holder = (RechargeViewHolder2) convertView.getTag();
		}
		// The span runs from 0 to the string's length, so the whole number is gold.
		SpannableString ss = new SpannableString(String.valueOf(item
				.getDeltaDiamondCnt()));
		ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(
				R.color.theme_clr_gold_price)), 0, ss.length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		DecimalFormat df = new DecimalFormat("#0.00");
		// Divides by 100.0 before formatting. For example, 1234 gives "12.34" and 5 gives "0.05",
		// since "#0.00" keeps at least one integer digit and exactly two decimals.
		SpannableString ss2 = new SpannableString(df.format(item.getFeeCash()/100.0));
		ss2.setSpan(new ForegroundColorSpan(context.getResources().getColor(
				R.color.theme_clr_gold_price)), 0, ss2.length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		// setText first resets the text, so the appends below do not pile up on a recycled row.
		holder.descriptionText.setText("成功充值");
		holder.descriptionText.append(ss);
		holder.descriptionText.append("钻石,支付金额￥");
		holder.descriptionText.append(ss2);
		holder.descriptionText.append("元");
		showTimeIfNeeded(position, item, holder);
		return convertView;
	}

	// The time is shown only when more than five minutes passed since the previous record.
	private void showTimeIfNeeded(int position, PayDetail sa,
			RechargeViewHolder2 holder) {
		long currentTime = Long.valueOf(sa.getTimePay());
		// The first row compares against 0, so any positive time shows there. Example: previous
		// 1,000,000 and current 1,200,000 give a gap of 200,000, which hides the time. A record
		// older than the one before it gives a negative gap and is also hidden.
		long lastTime = position - 1 >= 0 ? Long.valueOf(items.get(position - 1)
				.getTimePay()) : 0;
		// 5 * 60 * 1000L is 300,000; the L makes the product long.
		if ((currentTime - lastTime > 5 * 60 * 1000L)) {
			holder.timeText
					.setText(TimeUtils.formatDateTimeCn(Long.valueOf(sa.getTimePay()).longValue()));
			holder.timeText.setVisibility(View.VISIBLE);
		} else {
			holder.timeText.setVisibility(View.GONE);
		}
	}
}
