/*
 * Bridges the list's pull-to-refresh event to RechargeRecordFragment.loadFirstPage for the given
 * fragment, keeping no state of its own.
 */
package unnamed;

import com.valnetec.coco.payment.fragment.RechargeRecordFragment;

public class RefreshListener4
  implements RefreshListener6
{
  final RechargeRecordFragment fragment;

  public RefreshListener4(RechargeRecordFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh()
  {
    RechargeRecordFragment.loadFirstPage(this.fragment);
  }
}
