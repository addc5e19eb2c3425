/*
 * Delivers the gold-bean query result for one announcer, as requested by
 * RoomHeadPresenter.refreshSeats.
 */
package unnamed;

class RoomGoldQueryCallback extends ResultCallback3<Integer> {
  final RoomHeadPresenter presenter;
  final int announcerUid;
  
  RoomGoldQueryCallback(RoomHeadPresenter presenter, Object tag, int announcerUid) {
    super(tag);
    this.presenter = presenter;
    this.announcerUid = announcerUid;
  }
  
  @Override
  public void onResult(int code, String msg, Integer value) {
    onGoldQueried(code, msg, value);
  }
  
  public void onGoldQueried(int code, String msg, Integer value) {
    if (code == 0) {
      VoiceRoomView view = presenter.view;
      // Uses the uid captured when the request was made, so the count is shown for that uid even
      // if the announcer has changed meanwhile.
      view.onSeatChanged(announcerUid, value.intValue());
    } else {
      StringBuilder errorBuilder = new StringBuilder("notifyRoomInfoUpdate,");
      errorBuilder.append("queryUserGoldBean,");
      errorBuilder.append("announcerUid = ").append(announcerUid).append(",");
      errorBuilder.append("onResult : code = ").append(code).append(",");
      errorBuilder.append("msg = ").append(msg);
      // A failure only logs a line such as "notifyRoomInfoUpdate,queryUserGoldBean,announcerUid =
      // 1234,onResult : code = 5,msg = busy"; the view keeps its old count.
      Logger2.d("RoomHeadPresenterImpl", errorBuilder.toString());
    }
  }
}
