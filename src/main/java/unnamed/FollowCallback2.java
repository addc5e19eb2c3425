package unnamed;

/**
 * Receives the result of the follow request that RoomHeadPresenter.onShow starts.
 */
class FollowCallback2 extends ResultCallback3<Integer> {
  final RoomHeadPresenter presenter;
  
  FollowCallback2(RoomHeadPresenter presenter, Object tag) {
    super(tag);
    this.presenter = presenter;
  }
  
  @Override
  public void onResult(int code, String msg, Integer value) {
    onFollowResult(code, msg, value);
  }
  
  public void onFollowResult(int code, String msg, Integer value) {
    // Only code 0 marks the announcer as followed in the view; any other code leaves that state
    // alone and shows the too-frequent toast.
    if (code == 0) {
      presenter.view.onSeatLocked(presenter.getAnnouncerUid(), true);
      ToastDialogUtil.showToast("关注成功");
    } else {
      ToastDialogUtil.showToast("您操作过于频繁，请稍后再试");
    }
  }
}
