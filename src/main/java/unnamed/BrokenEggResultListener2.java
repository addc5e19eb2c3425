/*
 * Shows the egg-breaking result dialog for the short-gift winner event, opening
 * BrokenEggResultFragment with the event's map on the presenter's activity.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.valnetec.common.room.dialog.BrokenEggResultFragment;

import java.util.Map;

class BrokenEggResultListener2 implements EventListener<MapResult> {
  
  final RoomHeadPresenter presenter;
  
  BrokenEggResultListener2(RoomHeadPresenter presenter) {
    this.presenter = presenter;
  }
  
  @Override
  public void onEvent(String eventName, MapResult result) {
    showBrokenEggResult(eventName, result);
  }
  
  public void showBrokenEggResult(String eventName, MapResult result) {
    Map properties = result.value;
    // A null map skips the dialog entirely.
    if (properties != null) {
      BrokenEggResultFragment resultSuccess = BrokenEggResultFragment.newInstance(properties);
      FragmentActivity activity = presenter.getActivity();
      FragmentManager manager = activity.getSupportFragmentManager();
      // The fragment is added under the tag "BrokenEggResultSuccessFragment", which differs from
      // the class name, so any lookup by tag must use this string.
      resultSuccess.show(manager, "BrokenEggResultSuccessFragment");
    }
  }
}
