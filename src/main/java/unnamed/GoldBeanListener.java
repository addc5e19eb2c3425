/*
 * Applies pushed gold-bean updates, where result[0] is a uid and result[1] is the count shown for
 * the announcer.
 */
package unnamed;

class GoldBeanListener implements EventListener<int[]> {
  final RoomHeadPresenter presenter;
  
  GoldBeanListener(RoomHeadPresenter presenter) {
    this.presenter = presenter;
  }
  
  @Override
  public void onEvent(String eventName, int[] result) {
    updateGoldBean(eventName, result);
  }
  
  public void updateGoldBean(String eventName, int[] result) {
    int announcerUid = presenter.getAnnouncerUid();
    // With no announcer (uid 0 or less), every update passes. Otherwise only the matching uid
    // passes, e.g. announcer 1234 accepts {1234, 50} and ignores {999, 50}.
    if (announcerUid <= 0 || announcerUid == result[0]) {
      presenter.view.onSeatChanged(announcerUid, result[1]);
    }
  }
}
