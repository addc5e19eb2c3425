/*
 * Receives the result of the unfollow request that RoomHeadPresenter.onShow starts.
 */
package unnamed;

class UnfollowCallback2 extends ResultCallback3<Integer> {
  final RoomHeadPresenter presenter;
  
  UnfollowCallback2(RoomHeadPresenter presenter, Object tag) {
    super(tag);
    this.presenter = presenter;
  }
  
  @Override
  public void onResult(int code, String msg, Integer value) {
    onUnfollowResult(code, msg, value);
  }
  
  public void onUnfollowResult(int code, String msg, Integer value) {
    // Code 0 clears the view's follow flag for the current announcer and shows a success toast;
    // any other code shows the too-frequent toast and changes nothing.
    if (code == 0) {
      presenter.view.onSeatLocked(presenter.getAnnouncerUid(), false);
      ToastDialogUtil.showToast("取消关注成功");
    } else {
      ToastDialogUtil.showToast("您操作过于频繁，请稍后再试");
    }
  }
}
