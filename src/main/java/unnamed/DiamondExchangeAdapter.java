/*
 * List adapter that renders bean-to-diamond exchange options, each an int pair of bean cost then
 * diamond amount, into recycled rows. Rows the user can afford get an ExchangeConfirmClickListener
 * that opens the confirm dialog. Malformed or unaffordable rows get a grey background, and
 * unaffordable ones also lose their click handler. The owning fragment supplies the current bean
 * balance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.cash.BeanDiamondExchangeFragment;

import java.util.List;

public class DiamondExchangeAdapter extends BaseListAdapter<int[]> {

   final BeanDiamondExchangeFragment fragment;
   public DiamondExchangeAdapter(BeanDiamondExchangeFragment fragment, Context context, List list) {
		super(context, list);
		this.fragment=fragment;
	}

	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ExchangeViewHolder holder = null;
        // Rows are inflated once and their TextViews are cached in an ExchangeViewHolder tag, so
        // recycled views skip the lookups.
        if (convertView == null) {
            convertView = getInflater().inflate(
                    R.layout.exchange_bean_diamond, parent, false);
            holder = new ExchangeViewHolder(fragment);
            holder.diamondNum = (TextView) convertView
                    .findViewById(R.id.diamond_num1);
            holder.beanNum = (TextView) convertView
                    .findViewById(R.id.bean_num1);
            convertView.setTag(holder);
        } else {
            holder = (ExchangeViewHolder) convertView
                    .getTag();
        }
        final int[] item = getItemAt(position);
        
        // The background is reset first because a recycled row may still carry the grey of an
        // earlier unaffordable item.
        convertView.setBackgroundColor(Color.TRANSPARENT);
        convertView.setBackground(getResources().getDrawable(R.drawable.c10_c12_selector));
        
        
        
        // An item that is null or not exactly two ints is shown grey and disabled, and no text is
        // set for it.
        if (item == null||item.length!=2) {
        	convertView.setEnabled(false);
            convertView.setBackgroundColor(getResources().getColor(R.color.new_c12));
            return convertView;
        }
        // The cost is shown negated, so a cost of 100 reads "-100".
        holder.beanNum.setText(String.format("-%d", item[0]));
        holder.diamondNum.setText(String.valueOf(item[1]));
       
        
        // For example, a balance of 50 beans against a cost of 100 greys the row and clears its
        // listener, while a balance of 100 or more makes it clickable.
        if (BeanDiamondExchangeFragment.getBeanNum(fragment) < item[0]) {
        	convertView.setEnabled(false);
        	convertView.setOnClickListener(null);
            convertView.setBackgroundColor(getResources().getColor(R.color.new_c12));
        } else {
            convertView.setOnClickListener(new ExchangeConfirmClickListener(this,item));
        }
        convertView.setEnabled(true);

        return convertView;
    }
}
