package unnamed;

import android.view.View;

import com.valnetec.coco.payment.fragment.RechargeRecordFragment;

public class TitleBarBackListener
  implements View.OnClickListener
{
  final RechargeRecordFragment fragment;

  public TitleBarBackListener(RechargeRecordFragment paramRechargeRecordFragment)
  {
    this.fragment = paramRechargeRecordFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    this.fragment.getActivity().finish();
  }
}
