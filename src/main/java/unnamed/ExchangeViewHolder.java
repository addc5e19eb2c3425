/*
 * Row holder that caches the bean and diamond TextViews of one exchange row, together with the
 * owning fragment.
 */
package unnamed;

import android.widget.TextView;

import com.valnetec.common.cash.BeanDiamondExchangeFragment;

public class ExchangeViewHolder{
	 public TextView diamondNum;
	 public TextView beanNum;
	 final BeanDiamondExchangeFragment fragment;
     ExchangeViewHolder(BeanDiamondExchangeFragment fragment) {
		   this.fragment = fragment;
	   }
}
