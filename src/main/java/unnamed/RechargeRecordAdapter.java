/*
 * Shows PayDetail records as lines giving the diamond count and the cash amount, both in gold
 * text. A time header appears only when a record's time is more than 300000 (5*60*1000) after the
 * record above it. getSpacingBetween applies the same gap test to pick a spacing.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

public class RechargeRecordAdapter extends BaseAdapter {
	private List<PayDetail> records;
	private Context context;
	public RechargeRecordAdapter(Context context) {
		this.context = context;
	}
	
	public void setRecords(List<PayDetail> records) {
		this.records = records;
	}
	
	@Override
	public int getCount() {
		// records must be set before the list asks for rows, as there is no null check.
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PayDetail rec = records.get(position);
		RechargeViewHolder holder;
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_recharge_diamond_record, parent, false);
			holder = new RechargeViewHolder(this);
			holder.timeText = (TextView) convertView.findViewById(R.id.text_recharge_record_time);
			holder.contentText = (TextView) convertView.findViewById(R.id.text_recharge_record_content);
			convertView.setTag(holder);
		} else {
			holder = (RechargeViewHolder) convertView.getTag();
		}
		
		SpannableString diamondText = new SpannableString(String.valueOf(rec.getDeltaDiamondCnt()));
		diamondText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_gold)), 0, diamondText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        DecimalFormat df=new DecimalFormat("#0.00");
		// The fee is divided by 100.0 and formatted with two decimals: 1999 gives "19.99" and 5
		// gives "0.05".
		SpannableString cashText = new SpannableString( df.format(rec.getFeeCash()/100.0));
		cashText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_gold)), 0, cashText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		// setText clears the recycled text, then the appends build the line in order. The spans
		// make only the two numbers gold.
		holder.contentText.setText("成功充值");
		holder.contentText.append(diamondText);
		holder.contentText.append("钻石,支付金额￥");
		holder.contentText.append(cashText);
		holder.contentText.append("元");
		// The header decision needs the previous record, so it is looked up by position.
		bindTimeLabel(position, rec, holder);
		return convertView;
	}

	private void bindTimeLabel(int position, PayDetail rec, RechargeViewHolder holder) {
		// getTimePay is parsed with Long.valueOf. The first row compares against 0, so its header
		// shows for any time above 300000.
		long upperRecTime = position - 1 >= 0 ? Long.valueOf(records.get(position - 1).getTimePay()) : 0;
		// Example: a previous time of 1000000 and a current time of 1200000 give a gap of 200000,
		// so the header is hidden. A current time of 1400000 shows it. VISIBLE or GONE is set on
		// every bind.
		if(Long.valueOf(rec.getTimePay()) - upperRecTime > 5 * 60 * 1000) {
			holder.timeText.setText(TimeUtils.formatDateTimeCn(Long.valueOf(rec.getTimePay())));
			holder.timeText.setVisibility(View.VISIBLE);
		} else {
			holder.timeText.setVisibility(View.GONE);
		}
	}
	
	/**
	 * This is the inverse of the header rule: a gap above 300000 returns 0, and a smaller gap
	 * returns 44dp in pixels.
	 */
	public int getSpacingBetween(PayDetail upperRec, PayDetail rec) {
		long upperRecTime = Long.valueOf(upperRec.getTimePay());
		if(Long.valueOf(rec.getTimePay()) - upperRecTime > 5 * 60 * 1000) {
			return 0;
		} else {
			return DensityUtil.dpToPx(44.0F);
		}
	}
}
