/*
 * Pushes the gift-rank event's map to onSeatMapUpdated with code 0 and flag true;
 * RoomRidQueryCallback sends pulled results with flag false.
 */
package unnamed;

import java.util.Map;

class GiftRankListener implements EventListener<MapResult> {
  final RoomHeadPresenter presenter;
  
  GiftRankListener(RoomHeadPresenter presenter) {
    this.presenter = presenter;
  }
  
  @Override
  public void onEvent(String eventName, MapResult result) {
    onGiftRank(eventName, result);
  }
  
  public void onGiftRank(String eventName, MapResult result) {
    VoiceRoomView view = presenter.view;
    view.onSeatMapUpdated(0, true, result.value);
  }
}
