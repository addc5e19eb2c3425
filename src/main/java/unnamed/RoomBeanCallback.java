/*
 * Passes the energy-bar result from RoomHeadPresenter.onClose to onSeatMapChanged with flag false.
 * The code is forwarded unchecked, so failures and null maps reach the view too.
 */
package unnamed;

import java.util.Map;

class RoomBeanCallback extends ResultCallback3<Map> {
  final RoomHeadPresenter presenter;
  
  RoomBeanCallback(RoomHeadPresenter presenter, Object tag) {
    super(tag);
    this.presenter = presenter;
  }
  
  @Override
  public void onResult(int code, String msg, Map result) {
    onBeanQueried(code, msg, result);
  }
  
  public void onBeanQueried(int code, String msg, Map result) {
    VoiceRoomView view = presenter.view;
    view.onSeatMapChanged(code, false, result);
  }
}
