/*
 * Applies a pushed follow-anchor state to the view, for whoever is the announcer when the event
 * arrives.
 */
package unnamed;

class VoiceSubscribeListener implements EventListener<IndexedValue<Boolean>> {
  final RoomHeadPresenter presenter;
  
  VoiceSubscribeListener(RoomHeadPresenter presenter) {
    this.presenter = presenter;
  }
  
  @Override
  public void onEvent(String eventName, IndexedValue<Boolean> result) {
    updateSubscribe(eventName, result);
  }
  
  public void updateSubscribe(String eventName, IndexedValue<Boolean> result) {
    // A null value carries no state and is skipped; true or false is applied as given.
    if (result.value != null) {
      boolean isFollowed = result.value.booleanValue();
      presenter.view.onSeatLocked(presenter.getAnnouncerUid(), isFollowed);
    }
  }
}
