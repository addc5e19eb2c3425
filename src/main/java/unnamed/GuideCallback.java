/*
 * When the guide step is dismissed, joins the room named by the RoomInfo that GuideLayoutListener2
 * holds.
 */
package unnamed;

class GuideCallback implements GuideStepListener {
    final GuideShowRunnable task;

    GuideCallback(GuideShowRunnable guideShowRunnable) {
        this.task = guideShowRunnable;
    }

    @Override
    public void onDismiss() {
        RoomJoinHelper2.joinRoom(this.task.owner.fragment.getActivity(), this.task.owner.item.getName());
    }
}
