/*
 * Presenter for the vow pool in a bull room head: it loads and caches pool info, opens or closes a
 * detail popup anchored on a view, and listens for pool change events between onPause and
 * onResume. When a bull fight reaches status 99, it cycles a seat highlight over the top looting
 * players. Pool info comes from loadPoolInfo, from a click-time fetch in showPool, or from
 * VowPoolChangeListener2; each of these writes poolInfo, which showPoolDetail reads. onResume
 * removes the listener and closes the popup before the parent runs.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class VowPoolPresenter extends RoomHeadPresenter implements BullRoomView {
    /**
     * Seat index returned by getHighlightIndex; -1 when no seat is highlighted, and set by
     * SeatHighlightTimer.
     */
    int highlightIndex = -1;
    VowPoolInfo poolInfo;
    private EventListener<VowPoolInfo> poolChangeListener = new VowPoolChangeListener2(this);
    private VowPoolPopupWindow poolPopup;
    /**
     * The running highlight cycle, or null when there is none; at most one is kept, and it is
     * replaced on each BULL state change.
     */
    private SeatHighlightTimer seatHighlighter;
    VowPoolView poolView;

    // Lets the pool load callback open the detail popup.
    static void showPoolDetailFor(VowPoolPresenter presenter, ViewGroup group) {
        presenter.showPoolDetail(group);
    }

    public VowPoolPresenter(FragmentActivity context, VowPoolView contract) {
        super(context, contract);
        this.poolView = contract;
    }

    @Override
    public void onPause() {
        super.onPause();
        registerPoolListener();
    }

    @Override
    public void onResume() {
        unregisterPoolListener();
        if (this.poolPopup != null && this.poolPopup.isShowing()) {
            this.poolPopup.dismiss();
        }
        super.onResume();
    }

    private void registerPoolListener() {
        EventManager.getInstance().register("TYPE_NOTIFY_VOW_POOL_CHANGED.VoiceTeamEvent.com.coco.core.manager.event", this.poolChangeListener);
    }

    private void unregisterPoolListener() {
        EventManager.getInstance().unregister("TYPE_NOTIFY_VOW_POOL_CHANGED.VoiceTeamEvent.com.coco.core.manager.event", this.poolChangeListener);
    }

    @Override
    public final int getHighlightIndex() {
        return this.highlightIndex;
    }

    @Override
    public void loadPoolInfo() {
        // The reply goes to VowPoolLoadCallback, which stores it and shows it without opening the
        // popup.
        ServiceLocator2.locate(StatsApi.class).fetchStatDetail(getRoomInfo2().getUid(), new VowPoolLoadCallback(this, self()));
    }

    @Override
    public void showPool(ViewGroup anchorView) {
        VoiceRoomInfo roomInfo = getRoomInfo2();
        // With no room, or an owner uid of 0 or less, the click does nothing.
        if (roomInfo != null && roomInfo.getUid() > 0) {
            // The first click fetches the info, and VowPoolJoinCallback opens the popup; later
            // clicks reuse the cached info.
            if (this.poolInfo == null) {
                this.poolView.showToast(null);
                ServiceLocator2.locate(StatsApi.class).fetchStatDetail(roomInfo.getUid(), new VowPoolJoinCallback(this, self(), anchorView));
            } else {
                showPoolDetail(anchorView);
            }
        }
    }

    private void showPoolDetail(ViewGroup anchorView) {
        if (this.poolInfo != null) {
            VoiceRoomInfo vowPool = getRoomInfo2();
            if (vowPool != null) {
                // Acts as a toggle: a showing popup is dismissed, otherwise a new popup is built
                // from the current info.
                if (this.poolPopup == null || !this.poolPopup.isShowing()) {
                    String vowPoolUrl = StringUtils.getStringOrDefault(StringUtils.getStringResId("url_vow_pool_detail"), "");
                    this.poolPopup = new VowPoolPopupWindow(getActivity(), vowPool.getUid(), vowPool.getHeadImgUrl(), ServiceLocator2.locate(ContactService.class).getDisplayName(vowPool.getUid(), vowPool.getNickName()), this.poolInfo.getCurrSize(), this.poolInfo.getPoolSize(), this.poolInfo.getFullCount(), vowPoolUrl);
                    // An x offset of the anchor's width and a y offset of minus its height put the
                    // popup's top-left corner at the anchor's top-right corner.
                    this.poolPopup.showAsDropDown(anchorView, anchorView.getMeasuredWidth(), -anchorView.getHeight());
                } else {
                    this.poolPopup.dismiss();
                }
            }
        }
    }

    @Override
    public void onRoomTypeChanged(BullState old, boolean first, Object newState) {
        super.onRoomTypeChanged(old, first, newState);
        // Only BULL changes matter, and any such change first stops the running highlight.
        if (old == BullState.BULL) {
            if (this.seatHighlighter != null) {
                // reset clears the highlight and redraws the seats; cancelTask then drops the tick
                // already posted, and the field is cleared so a new cycle can start.
                this.seatHighlighter.reset();
                cancelTask(this.seatHighlighter);
                this.seatHighlighter = null;
            }
            if (newState != null) {
                BullFightInfo info = (BullFightInfo) newState;
                // A new cycle starts only for status 99 with at least two top seats; newState must
                // be a BullFightInfo here or the cast throws.
                if (info.status == 99) {
                    int[] ids = findHighlightSeats(info);
                    if (ids.length > 1) {
                        this.seatHighlighter = new SeatHighlightTimer(this, ids);
                        this.seatHighlighter.start();
                    }
                }
            }
        }
    }

    // Seat indexes of the players with the highest looting value who are not waiting for the game.
    private int[] findHighlightSeats(BullFightInfo bullFightInfo) {
        int[] ids;
        if (bullFightInfo == null || bullFightInfo.seats == null || bullFightInfo.seats.isEmpty()) {
            ids = new int[0];
        } else {
            // Starts at 0, so when no looting value is positive, every seat with a value of 0 ties
            // for the top.
            int maxLootingValue = 0;
            for (int i = 0; i < bullFightInfo.seats.size(); i++) {
                BullFightSeatInfo seatInfo = bullFightInfo.seats.get(i);
                if (seatInfo.getLootingValue() > maxLootingValue) {
                    maxLootingValue = seatInfo.getLootingValue();
                }
            }
            ArrayList<Integer> seats = new ArrayList();
            for (int i = 0; i < bullFightInfo.seats.size(); i++) {
                BullFightSeatInfo seatInfo = bullFightInfo.seats.get(i);
                if (seatInfo.getUid() > 0 && seatInfo.getLootingValue() == maxLootingValue) {
                    List<SeatInfo> roomSeatList = getSeatList();
                    if (roomSeatList != null && roomSeatList.size() > 0) {
                        for (int index = 0; index < roomSeatList.size(); index++) {
                            // Each top player adds at most one index, the first room seat with the
                            // same uid, and only if that player is not waiting; with looting
                            // values [3, 7, 7], both players holding 7 are mapped.
                            if (roomSeatList.get(index).uid == seatInfo.getUid() && !seatInfo.isWaitGame()) {
                                seats.add(Integer.valueOf(index));
                                break;
                            }
                        }
                    }
                }
            }
            // An empty list yields an empty array, which starts no highlight.
            if (seats.size() > 0) {
                ids = LengthUtils.toIntArray(seats);
            } else {
                ids = new int[0];
            }
        }
        return ids;
    }
}
