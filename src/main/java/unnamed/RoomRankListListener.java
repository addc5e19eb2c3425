/*
 * Pushes the energy-bar event's map to onSeatMapChanged with code 0 and flag true;
 * RoomBeanCallback sends the pulled counterpart with flag false.
 */
package unnamed;

import java.util.Map;

class RoomRankListListener implements EventListener<MapResult> {
  
  final RoomHeadPresenter presenter;
  
  RoomRankListListener(RoomHeadPresenter presenter) {
    this.presenter = presenter;
  }
  
  @Override
  public void onEvent(String eventName, MapResult result) {
    onRankListLoaded(eventName, result);
  }
  
  public void onRankListLoaded(String eventName, MapResult result) {
    VoiceRoomView view = presenter.view;
    view.onSeatMapChanged(0, true, result.value);
  }
}
