/*
 * Click handler on the recharge success fragment that reopens MainActivity through
 * startWithFragment with index 3, using the fragment's host activity as the context.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.MainActivity;
import com.valnetec.coco.payment.fragment.RechargeSuccessFragment;

public class BackClickListener6
  implements View.OnClickListener
{
  final RechargeSuccessFragment fragment;

  public BackClickListener6(RechargeSuccessFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v)
  {
    MainActivity.startWithFragment(this.fragment.getActivity(), 3);
  }
}
