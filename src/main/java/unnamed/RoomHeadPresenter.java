/*
 * Drives a voice room's head area. It subscribes listener objects to EventManager events and hands
 * callback objects to service requests; each of these holds this presenter and pushes results into
 * its VoiceRoomView field. refreshSeats reacts when the announcer uid changes, onShow toggles
 * following the announcer, and onHide and onClose request energy-bar maps for the view. The
 * listeners live in fields, so the same instances that were registered are the ones passed to
 * unregister.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.valnetec.common.skill.SkillEffectFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoomHeadPresenter  extends RoomHeadPresenter2 implements  RoomBaseView {
   /**
    * This is the view that every listener and callback in this package writes to; they read it
    * directly from this field.
    */
   final VoiceRoomView view;

    ArrayList<SeatMember> items = new ArrayList(4);
    
    /**
     * Holds the announcer uid seen by the previous refreshSeats, not a bean count. Starting at
     * MIN_VALUE makes the first refresh act, unless the uid is itself Integer.MIN_VALUE.
     */
    private int lastBeanCount = Integer.MIN_VALUE;
    private EventListener breakingEggListener = new BrokenEggListener(this);
    private EventListener breakingEggResultListener = new BrokenEggResultListener2(this);
    private EventListener breakingEggStartListener = new BrokenEggDialogListener(this);
    private EventListener breakingEggWinnerListener = new BrokenEggResultListener3(this);
    private EventListener enterRoomListener = new MemberMoveToTopListener(this);
    private EventListener leaveRoomListener = new MemberCountListener(this);
    final ArrayList<SkillPost> pendingAnimations = new ArrayList();
    /**
     * Set to true whenever showSkillEffect opens a SkillEffectFragment.
     */
    boolean skillEffectShown = false;
    private EventListener battleTransListener = new PendingAttackListener(this);
    private EventListener battleWarListener = new PendingAttackFlushListener(this);
    private EventListener mySkillBufferListener = new RoomResumeListener(this);
    private EventListener otherSkillBufferListener = new RoomReloadListener(this);
    private EventListener goldBeanListener = new GoldBeanListener(this);
    private EventListener followAnchorListener = new VoiceSubscribeListener(this);
    private EventListener energyBarListener = new RoomRankListListener(this);
    private EventListener subscribeStyleListener = new RoomSubscribeStyleListener(this);
    private EventListener giftRankListener = new GiftRankListener(this);

    private final SkillService roomDataApi;
    private final ReportApi userApi;

    public RoomHeadPresenter(FragmentActivity activity, VoiceRoomView view) {
        super(activity, view);
        this.view = view;
        // Both services are resolved once here. roomDataApi serves seat lookups, and userApi
        // serves follow state and follow or unfollow requests.
        this.roomDataApi = ServiceLocator2.getService(SkillService.class);
        this.userApi = ServiceLocator2.getService(ReportApi.class);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        registerListeners();
    }

    @Override
    public void onResume()
    {
        unregisterListeners();
        super.onResume();
    }

    private void registerListeners()
    {
        // Each event name maps to one listener. The seat gold-bean event goes to GoldBeanListener,
        // follow-anchor to VoiceSubscribeListener, and energy-bar to RoomRankListListener.
        // Gift-rank goes to GiftRankListener, the two short-gift egg events go to
        // BrokenEggListener and BrokenEggResultListener2, and other-skill-buffer goes to
        // RoomReloadListener, which reruns refreshSeats.
        EventManager.getInstance().register("com.valnetec.core.manager.event.NOTIFY_BREAKING_EGG", this.breakingEggStartListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.NOTIFY_BREAKING_EGG_WINNER", this.breakingEggWinnerListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_ENTER_VOICE_ROOM", this.enterRoomListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_LEAVE_VOICE_ROOM", this.leaveRoomListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.BattleEvent.TYPE_TRANS_BATTLE_INFO", this.battleTransListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_BATTLE_AT_WAR", this.battleWarListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_MY_SKILL_BUFFER_UPDATE", this.mySkillBufferListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_OTHER_SKILL_BUFFER_UPDATE", this.otherSkillBufferListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_ROOM_SEAT_01_GOLD_BEAN_UPDATE", this.goldBeanListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_ON_ROOM_FOLLOW_ANCHOR", this.followAnchorListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_NOTIFY_ENERGY_BAR", this.energyBarListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_NOTIFY_SHORT_GIFT_RANK_LAYOUT", this.giftRankListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_NOTIFY_SHORT_GIFT_BREAKING_EGG", this.breakingEggListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_NOTIFY_SHORT_GIFT_BREAKING_EGG_WINNER", this.breakingEggResultListener);
        // The subscribe-style listener is registered only when isSupported is true, and
        // unregisterListeners repeats the same check, so the two checks must change together for
        // each register to stay matched by an unregister.
        if (super.isSupported()) {
            EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_SDK_SET_VOICE_ROOM_SUBSCRIBE_BUTTON_STYLE", this.subscribeStyleListener);
        }
    }

    private void unregisterListeners()
    {
        // Mirrors registerListeners name for name with the same field instances, so an event added
        // there needs a matching line here.
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.NOTIFY_BREAKING_EGG", this.breakingEggStartListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.NOTIFY_BREAKING_EGG_WINNER", this.breakingEggWinnerListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_ENTER_VOICE_ROOM", this.enterRoomListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_LEAVE_VOICE_ROOM", this.leaveRoomListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BattleEvent.TYPE_TRANS_BATTLE_INFO", this.battleTransListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_BATTLE_AT_WAR", this.battleWarListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_MY_SKILL_BUFFER_UPDATE", this.mySkillBufferListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_OTHER_SKILL_BUFFER_UPDATE", this.otherSkillBufferListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.VoiceTeamEvent.TYPE_ON_ROOM_SEAT_01_GOLD_BEAN_UPDATE", this.goldBeanListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_ON_ROOM_FOLLOW_ANCHOR", this.followAnchorListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_NOTIFY_ENERGY_BAR", this.energyBarListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_NOTIFY_SHORT_GIFT_RANK_LAYOUT", this.giftRankListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_NOTIFY_SHORT_GIFT_BREAKING_EGG", this.breakingEggListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_NOTIFY_SHORT_GIFT_BREAKING_EGG_WINNER", this.breakingEggResultListener);
        if (super.isSupported()) {
            EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_SDK_SET_VOICE_ROOM_SUBSCRIBE_BUTTON_STYLE", this.subscribeStyleListener);
        }
    }

    /**
     * Static bridge that lets code outside this class call the private showSkillEffect.
     */
    static void handleSkillPost(RoomHeadPresenter presenter, SkillPost skillPost) {
        presenter.showSkillEffect(skillPost);
    }

    private void showSkillEffect(SkillPost skillPost)
    {
        int myUid = getMyUid();

        if ((myUid == skillPost.getTargetUid()) && (skillPost.getPerformance() == 1))
        {
            this.skillEffectShown = true;
            SkillEffectFragment
                    .newInstance(2, skillPost)
                    .show(
                            getActivity().getSupportFragmentManager(),
                            "SkillEffectFragment");
        }
        else
        {
            if (myUid == skillPost.getAttacker())
            {
                this.skillEffectShown = true;
                SkillEffectFragment
                        .newInstance(1, skillPost)
                        .show(
                                getActivity().getSupportFragmentManager(),
                                "SkillEffectFragment");
            }
        }
    }


    @Override
    protected void refreshSeats()
    {
        super.refreshSeats();
        int announcerUid = getAnnouncerUid();
        // The work below runs only when the announcer has changed since the last call, e.g. 0 to
        // 1234 or 1234 to 5678; a repeated 1234 skips it.
        if (announcerUid != this.lastBeanCount)
        {
            boolean followed;
            // An absent announcer (uid 0 or less) is shown as not followed, without asking
            // userApi.
            if(announcerUid > 0 && isUserFollowed(announcerUid)) {
                followed = true;
            } else {
                followed = false;
            }
            this.view.onSeatLocked(announcerUid, followed);
            // With no announcer the count is set to 0 directly; otherwise RoomGoldQueryCallback
            // fills it in later, keyed to this uid.
            if (announcerUid <= 0) {
                this.view.onSeatChanged(announcerUid, 0);
            } else {
                ServiceLocator2.get(AnchorExchangeHandler.class)
                        .requestGoldBeanByUid(announcerUid, new RoomGoldQueryCallback(this, getCallbackTag(), announcerUid));
            }

            if ((announcerUid > 0) && (announcerUid == getMyUid()))
            {
                ServiceLocator2.getService(AnchorService.class).fetchAnchorStatus(null);
            }
        }
        // The uid is stored on every call, after the comparison, so the next call compares against
        // this one.
        this.lastBeanCount = announcerUid;
    }

    @Override
    public BufferUser findSeat(int type, String rid)
    {
        return this.roomDataApi.findBufferUser(type, rid);
    }

    @Override
    public BufferUser getSeatInfo(int uid)
    {
        return this.roomDataApi.getBufferUser(uid);
    }

    @Override
    public ActivityManager2 getRoomConfig()
    {
        return ServiceLocator2.getService(ActivityManager2.class);
    }

    public boolean isUserFollowed(int showRid)
    {
        return this.userApi.isReportReady(showRid);
    }

    @Override
    public void onShow()
    {
        int showRid = super.getAnnouncerUid();
        String roomId = super.getRoomId();
        // Nothing happens unless the announcer uid is above 0 and the room id is non-empty.
        if ((showRid > 0) && (!TextUtils.isEmpty(roomId)))
        {
            // Toggles the follow state. A followed announcer gets exportReport with
            // UnfollowCallback2; otherwise fetchReportByName runs with FollowCallback2. On code 0,
            // each callback sets the view's follow flag.
            if (isUserFollowed(showRid)) {
                this.userApi.exportReport(showRid, roomId, new UnfollowCallback2(this, getCallbackTag()));
            } else {
                this.userApi.fetchReportByName(showRid, roomId, new FollowCallback2(this, getCallbackTag()));
            }
        }
    }

    @Override
    public void onHide()
    {
        int showRid = getAnnouncerUid();
        ActivityManager2 roomConfig = getRoomConfig();
        // The room id here comes from MainApi's settings rather than getRoomId(), unlike in onShow
        // and fetchData.
        String roomId = ServiceLocator2.getService(MainApi.class).getSettings().getRid();
        // The resulting map reaches the view through RoomRidQueryCallback, as onSeatMapUpdated
        // with flag false.
        roomConfig.requestGiftEnergyBar(showRid, roomId, new RoomRidQueryCallback(this, getCallbackTag()));
    }

    @Override
    public void onClose()
    {
        // The energy-bar result reaches the view through RoomBeanCallback, as onSeatMapChanged
        // with flag false.
        getRoomConfig().requestEnergyBar(super.getAnnouncerUid(), new RoomBeanCallback(this, getCallbackTag()));
    }

    @Override
    public void fetchData(int uid, String roomId, ResultCallbackBase<Map> callback) {
        // The request is made for getMyUid() and getRoomId(), and the caller's callback is wrapped
        // in MapResultCallback2 together with this presenter's callback tag.
        getRoomConfig().requestGiftEnergyBar(this.getMyUid(), this.getRoomId(), new MapResultCallback2(this, this.getCallbackTag(), callback));
    }

    @Override
    public void onRoomTypeChanged(BullState key, boolean show, Object cache) {
        super.onRoomTypeChanged(key, show, cache);
        // Removing first and putting only when show is true keeps the key in the cache exactly
        // while it is shown; a hide just drops it.
        this.getStateCache().remove(key);
        if (show) {
            this.getStateCache().put(key, cache);
        }

        VoiceRoomInfo roomInfo = this.getRoomInfo2();
        int showRid = super.getMyUid();
        List<SeatInfo> seatList = super.getSeatList();
        // Seats are redrawn only when the room info has a non-empty rid and a seat list exists;
        // each seat gets its index, my uid and the whole state cache.
        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getRid()) && seatList != null) {
            for(int i = 0; i < seatList.size(); ++i) {
                this.view.updateSeat(roomInfo, seatList.get(i), showRid, i, this.getStateCache());
            }

        }
    }
}
