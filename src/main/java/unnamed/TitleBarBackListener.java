/*
 * Click handler that finishes the record fragment's host activity, closing the whole screen rather
 * than only the fragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.payment.fragment.RechargeRecordFragment;

public class TitleBarBackListener
  implements View.OnClickListener
{
  final RechargeRecordFragment fragment;

  public TitleBarBackListener(RechargeRecordFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v)
  {
    this.fragment.getActivity().finish();
  }
}
