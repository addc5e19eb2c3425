/*
 * Bridges the list's load-more event to RechargeRecordFragment.loadNextPage for the given
 * fragment, keeping no state of its own.
 */
package unnamed;

import com.valnetec.coco.payment.fragment.RechargeRecordFragment;

public class LoadMoreListener4
  implements LoadMoreCallback5
{
  final RechargeRecordFragment fragment;

  public LoadMoreListener4(RechargeRecordFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onLoadMore()
  {
    RechargeRecordFragment.loadNextPage(this.fragment);
  }
}
