/*
 * Shows the egg-breaking dialog when the short-gift breaking-egg event arrives. onEvent passes
 * straight to showBrokenEgg, which opens BrokenEggFragment with the event's map over the
 * presenter's activity.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.valnetec.common.room.dialog.BrokenEggFragment;

import java.util.Map;

class BrokenEggListener implements EventListener<MapResult> {
  final RoomHeadPresenter presenter;
  
  BrokenEggListener(RoomHeadPresenter presenter) {
    this.presenter = presenter;
  }
  
  @Override
  public void onEvent(String eventName, MapResult result) {
    showBrokenEgg(eventName, result);
  }
  
  public void showBrokenEgg(String eventName, MapResult result) {
    Map properties = result.value;
    // A null map means no dialog is shown, and the event is dropped without error.
    if (properties != null) {
      BrokenEggFragment fragment = BrokenEggFragment.newInstance(properties, 2);
      FragmentActivity activity = presenter.getActivity();
      FragmentManager fm = activity.getSupportFragmentManager();
      fragment.show(fm, "BrokenEggFragment");
    }
  }
}
