/*
 * Forwards the gift energy-bar result requested in RoomHeadPresenter.onHide to onSeatMapUpdated
 * with flag false, passing any code and a possibly null map unchecked.
 */
package unnamed;

import java.util.Map;

class RoomRidQueryCallback extends ResultCallback3<Map> {
  final RoomHeadPresenter presenter;
  
  RoomRidQueryCallback(RoomHeadPresenter presenter, Object tag) {
    super(tag);
    this.presenter = presenter;
  }
  
  @Override
  public void onResult(int code, String msg, Map map) {
    onRidQueried(code, msg, map);
  }
  
  public void onRidQueried(int code, String msg, Map map) {
    VoiceRoomView view = presenter.view;
    view.onSeatMapUpdated(code, false, map);
  }
}
