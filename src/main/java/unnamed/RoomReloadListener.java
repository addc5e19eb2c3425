/*
 * On the other-skill-buffer event, ignores the payload and reruns presenter.refreshSeats, whose
 * announcer-specific work runs only if the announcer changed.
 */
package unnamed;

class RoomReloadListener implements EventListener<IndexedValue<Object>> {
 
  final RoomHeadPresenter presenter;
  
  RoomReloadListener(RoomHeadPresenter presenter) {
    this.presenter = presenter;
  }
  
  @Override
  public void onEvent(String eventName, IndexedValue<Object> result) {
    reloadRoom(eventName, result);
  }
  
  public void reloadRoom(String eventName, IndexedValue<Object> result) {
    presenter.refreshSeats();
  }
}
