/*
 * Sets the view's visibility from the subscribe-button-style event; the presenter registers this
 * listener only when isSupported is true.
 */
package unnamed;

class RoomSubscribeStyleListener implements EventListener<IndexedValue<Boolean>> {
  final RoomHeadPresenter presenter;
  
  RoomSubscribeStyleListener(RoomHeadPresenter presenter) {
    this.presenter = presenter;
  }
  
  @Override
  public void onEvent(String eventName, IndexedValue<Boolean> result) {
    onSubscribeStyle(eventName, result);
  }
  
  public void onSubscribeStyle(String eventName, IndexedValue<Boolean> result) {
    // A null value is ignored, leaving visibility as it was.
    if (result.value != null) {
      boolean visible = result.value.booleanValue();
      presenter.view.setVisible(visible);
    }
  }
}
