/*
 * Click handler on the promotion fragment that opens the fragment's url through UriRouter and then
 * dismisses the fragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.payment.fragment.RechargePromotionFragment;

public class DismissClickListener3
  implements View.OnClickListener
{
  final RechargePromotionFragment fragment;

  public DismissClickListener3(RechargePromotionFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v)
  {
    // The url is opened before dismiss, while getActivity still returns the host activity.
    UriRouter.openUrl(this.fragment.getActivity(), RechargePromotionFragment.getUrl(this.fragment));
    this.fragment.dismiss();
  }
}
