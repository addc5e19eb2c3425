package unnamed;

import android.view.View;

import com.valnetec.coco.payment.fragment.RechargePromotionFragment;

public class DismissClickListener3
  implements View.OnClickListener
{
  final RechargePromotionFragment fragment;

  public DismissClickListener3(RechargePromotionFragment paramRechargePromotionFragment)
  {
    this.fragment = paramRechargePromotionFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    UriRouter.openUrl(this.fragment.getActivity(), RechargePromotionFragment.getUrl(this.fragment));
    this.fragment.dismiss();
  }
}
