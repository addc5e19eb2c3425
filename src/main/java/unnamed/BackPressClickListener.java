/*
 * Click handler that forwards every click to the back-press handling of the activity hosting the
 * exchange fragment, so the fragment must still be attached.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.cash.BeanDiamondExchangeFragment;

public  class BackPressClickListener implements View.OnClickListener {
	   final BeanDiamondExchangeFragment fragment;
	   public BackPressClickListener(BeanDiamondExchangeFragment fragment) {
		   this.fragment = fragment;
	   }
@Override
public void onClick(View v) {
	fragment.getActivity().onBackPressed();
}
}
