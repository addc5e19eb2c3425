/*
 * Presenter for the anchor lolly feature: it listens for lolly count update events, redraws the
 * lolly view from the room service state, and sends a grow-flower request whose reply
 * AnchorGrowFlowerCallback turns into a popup. The listener is added in onPause after the parent's
 * work and removed in onResume before it.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

public class AnchorLollyPresenter extends RoomHeadPresenter implements LollyRoomView {
    AnchorLollyView lollyView;
    private EventListener lollyListener = new LollyCountListener(this);

    public AnchorLollyPresenter(FragmentActivity context, AnchorLollyView contract) {
        super(context, contract);
        this.lollyView = contract;
    }

    @Override
    public void onPause() {
        super.onPause();
        registerLollyListener();
    }

    @Override
    public void onResume() {
        unregisterLollyListener();
        super.onResume();
    }

    private void registerLollyListener() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VOICE_ROOM_ANCHOR_LOLLY_COUNT_UPDATE", this.lollyListener);
    }

    private void unregisterLollyListener() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_VOICE_ROOM_ANCHOR_LOLLY_COUNT_UPDATE", this.lollyListener);
    }

    @Override
    public void onLollyCountUpdated(int imgX, int imgY) {
        int lollyStatus = this.roomService.getLollyStatus();
        int uid = getSeatCount();
        // Sends only when getSeatCount() is positive and the lolly status is 1; otherwise the call
        // does nothing.
        if (uid > 0 && lollyStatus == 1) {
            this.lollyView.showToast("");
            this.roomService.sendGrowFlower(uid, new AnchorGrowFlowerCallback(this, self(), imgX, imgY));
        }
    }

    @Override
    public void refreshLollyView() {
        // isStarted comes from lolly status 1; the lolly count, the seat count and the lolly time
        // fill the other three parameters in that order.
        this.lollyView.onAnchorLollyChanged(this.roomService.getLollyStatus() == 1, this.roomService.getLollyCount(), getSeatCount(), this.roomService.getLollyTime());
    }
}
