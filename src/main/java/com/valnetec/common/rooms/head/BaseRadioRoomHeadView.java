/*
 * Builds and updates the header of a six-seat room: it binds the seat views, title, gold-bean,
 * online-count, room-id, follow, menu and exit controls from the layout, then refreshes them from
 * room, seat and bar callbacks. Each seat update goes through updateSeat, which opens a
 * SeatViewBatch on the matching SeatView, sets its badge and role or vest images, passes every
 * non-null payload entry to the overridable decorateSeat hook, and applies the batch once. Two
 * bits in statusFlags record whether the energy bar or the short-term gift list is showing, and
 * getHeadHeight reads them whenever resetHeadHeight resizes the header. setRoomParam uses
 * energyBar, which only initViews assigns, so initViews has to run first.
 */
package com.valnetec.common.rooms.head;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.room.member.VoiceRoomMemberActivity;
import com.valnetec.common.room.widget.EnergyBarLayout;
import com.valnetec.common.room.widget.ShortTermGiftListLayout;
import com.valnetec.common.rooms.widget.SeatView;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import unnamed.RoomSeatListener;
import unnamed.RoomBaseListener;
import unnamed.RoomHeadPresenter;
import unnamed.RadioRoomSeatClickListener;
import unnamed.EnergyBarClickListener;
import unnamed.RoomBaseView;
import unnamed.VoiceRoomView;
import unnamed.RoomPresenter;
import unnamed.BullState;
import unnamed.SeatDecorConfig;
import unnamed.SeatViewBatch;
import unnamed.ImageLoadHelper;
import unnamed.ToastDialogUtil;
import unnamed.RoleConfig;
import unnamed.SeatInfo;
import unnamed.VoiceRoomInfo;
import unnamed.SeatMember;
import unnamed.BufferUser;
import unnamed.LongFlags;
import unnamed.Logger2;

public class BaseRadioRoomHeadView extends RoomHeadView implements View.OnClickListener, VoiceRoomView {
    /**
     * Holds FLAG_ENERGY_BAR and FLAG_SHORT_GIFT_BAR as separate bits. Both start cleared, and the
     * bar callbacks keep each bit in step with its widget's visibility.
     */
    private final LongFlags statusFlags = new LongFlags(0);
    private static final long FLAG_ENERGY_BAR = 0x01;
    private static final long FLAG_SHORT_GIFT_BAR = 0x02;
    /**
     * The last host-speak-only value seen by updateSeats. It starts at 0, so a first update
     * carrying 1 shows the restriction toast and a first update carrying 0 shows nothing.
     */
    private int lastHostSpeakOnly;

    private ImageView blurImage;
    private TextView roomTitle;
    private TextView goldBeanText;
    private TextView onlineNumText;
    private TextView roomIdText;
    private ImageView optionsMenuImage;
    private ImageView exitRoomImage;
    private TextView followImage;
    private LinearLayout followLayout;
    private ViewGroup pendantLayout;
    private LinearLayout activityContainer;
    private ShortTermGiftListLayout shortGiftList;
    private EnergyBarLayout energyBar;

    private RoomBaseListener headListener;

    /**
     * Fixed at six slots. updateSeat ignores any seatNo of 6 or more.
     */
    private final SeatView[] seatViews = new SeatView[6];

    /**
     * One listener instance is shared by all six seats.
     */
    private View.OnClickListener seatClickListener = new RadioRoomSeatClickListener(this);

    /**
     * Returns the array itself, so a caller that writes into it changes this view's seats.
     */
    public static SeatView[] getSeatViewsOf(BaseRadioRoomHeadView view) {
        return view.seatViews;
    }

    public static EnergyBarLayout getEnergyBar(BaseRadioRoomHeadView view) {
        return view.energyBar;
    }

    /**
     * Delegates to createHeadPresenter, so a subclass swaps the presenter by overriding that one
     * method.
     */
    @Override
    protected RoomPresenter createPresenter() {
        return createHeadPresenter();
    }

    public BaseRadioRoomHeadView(Context context) {
        this(context, null);
    }

    public BaseRadioRoomHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRadioRoomHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    protected RoomBaseView createHeadPresenter() {
        return new RoomHeadPresenter(getActivity(), this);
    }

    /**
     * Narrows the superclass presenter to RoomBaseView, which is the type createHeadPresenter
     * returns.
     */
    @Override
    public RoomBaseView getPresenter() {
        return (RoomBaseView) super.getPresenter();
    }

    @Override
    protected int getHeadLayoutId() {
        return R.layout.room_head_radio_layout;
    }

    @Override
    protected void initViews() {
        blurImage = (ImageView) findViewById(R.id.room_head_blur_image);
        // Only seat 0 gets the decor config and has flag 64 switched off here. updateSeat sets
        // style 64 on seat 0 again on every update.
        seatViews[0] = (SeatView) findViewById(R.id.head_radio_seat_0);
        seatViews[0].setConfigs(createSeatConfig());
        seatViews[0].updateFlag(64, false);
        seatViews[1] = (SeatView) findViewById(R.id.head_radio_seat_1);
        seatViews[2] = (SeatView) findViewById(R.id.head_radio_seat_2);
        seatViews[3] = (SeatView) findViewById(R.id.head_radio_seat_3);
        seatViews[4] = (SeatView) findViewById(R.id.head_radio_seat_4);
        seatViews[5] = (SeatView) findViewById(R.id.head_radio_seat_5);
        // Every seat id must be found in the layout, or this loop throws a NullPointerException.
        for (SeatView seatView : seatViews) {
            seatView.setOnClickListener(seatClickListener);
        }

        roomTitle = (TextView) findViewById(R.id.head_radio_room_title);
        goldBeanText = (TextView) findViewById(R.id.head_radio_gold_bean_text_view);
        onlineNumText = (TextView) findViewById(R.id.head_radio_online_num_text_view);
        roomIdText = (TextView) findViewById(R.id.head_radio_room_id_text_view);
        optionsMenuImage = (ImageView) findViewById(R.id.head_radio_options_menu);
        exitRoomImage = (ImageView) findViewById(R.id.head_radio_exit_room_image);
        followLayout = (LinearLayout) findViewById(R.id.head_radio_follow_linear);
        followImage = (TextView) findViewById(R.id.head_radio_follow_image);
        pendantLayout = (ViewGroup) findViewById(R.id.head_radio_pendant_layout);
        activityContainer = (LinearLayout) findViewById(R.id.head_radio_activity_container);
        energyBar = (EnergyBarLayout) findViewById(R.id.head_radio_energy_bar);
        shortGiftList = (ShortTermGiftListLayout) findViewById(R.id.head_radio_short_gift_list);

        // goldBeanText is not registered, so it never reaches onClick through this view.
        onlineNumText.setOnClickListener(this);
        optionsMenuImage.setOnClickListener(this);
        exitRoomImage.setOnClickListener(this);
        followLayout.setOnClickListener(this);
    }

    /**
     * Sets size 52 and top padding 3 before calling scaleByDensity on a config built with the
     * screen density.
     */
    private SeatDecorConfig createSeatConfig() {
        float density = getResources().getDisplayMetrics().density;
        SeatDecorConfig config = new SeatDecorConfig(density);
        config.seatSize = 52;
        config.topPadding = 3;
        config.scaleByDensity();
        return config;
    }

    public final ViewGroup getPendantLayout() {
        return pendantLayout;
    }

    @Override
    public SeatView[] getSeatViews() {
        return seatViews;
    }

    /**
     * The listener must also implement RoomSeatListener, or the cast below throws
     * ClassCastException. The presenter's onClose runs after the energy bar is wired.
     */
    @Override
    protected void setRoomParam(RoomBaseListener roomListener) {
        headListener = roomListener;
        energyBar.setPresenter(getPresenter(), (RoomSeatListener) headListener);
        energyBar.setOnClickDownListener(new EnergyBarClickListener(this));
        getPresenter().onClose();
    }

    @Override
    public ImageView getBlurView() {
        return blurImage;
    }

    /**
     * Adds at most one extra height to the base. If both flags are set, only the energy bar height
     * counts, because the energy bar is checked first.
     */
    @Override
    public int getHeadHeight() {
        Resources resources = getResources();
        int height = resources.getDimensionPixelSize(R.dimen.room_radio_head_base_height);
        if (statusFlags.hasFlags(FLAG_ENERGY_BAR)) {
            height += resources.getDimensionPixelSize(R.dimen.room_radio_energy_bar_height);
        } else if (statusFlags.hasFlags(FLAG_SHORT_GIFT_BAR)) {
            height += resources.getDimensionPixelSize(R.dimen.room_radio_short_gift_bar_height);
        }
        return height;
    }

    /**
     * The title is first set from roomInfo and may be replaced below: by a fixed text when the
     * presenter reports no seats, or by the presenter's resource string when a first seat exists.
     */
    @Override
    public void updateSeats(VoiceRoomInfo roomInfo, List<SeatInfo> seats) {
        super.updateSeats(roomInfo, seats);
        roomTitle.setText(roomInfo.getTitle());
        roomIdText.setText(String.format("房号%s", roomInfo.getRoomId()));
        onSeatStatus(roomInfo.getMemberNum());
        int count = getPresenter().getSeatCount();

        int hostSpeakOnly = roomInfo.getHostSpeakOnly();
        // The toast shows only when the value changes between calls. A value of 1 gives the
        // restriction toast, and any other value gives the lifted toast.
        if (lastHostSpeakOnly != hostSpeakOnly) {
            if (hostSpeakOnly == 1) {
                ToastDialogUtil.showToast("本房间已设置为只允许房主与管理员说话");
            } else {
                ToastDialogUtil.showToast("已解除只允许房主与管理员说话限制");
            }
        }
        lastHostSpeakOnly = hostSpeakOnly;

        // With a count of zero or less, both bars are hidden and both flags are cleared before
        // resetHeadHeight, so the header drops back to its base height.
        if (count <= 0) {
            roomTitle.setText("主播赶场中");
            energyBar.setVisibility(View.GONE);
            statusFlags.removeFlags(FLAG_ENERGY_BAR);
            shortGiftList.setVisibility(View.GONE);
            statusFlags.removeFlags(FLAG_SHORT_GIFT_BAR);
            resetHeadHeight();
        } else {
            // A null or empty seat list leaves the title taken from roomInfo.
            SeatInfo owner = (seats == null || seats.size() <= 0) ? null : seats.get(0);
            if (owner != null) {
                roomTitle.setText(getPresenter().getResourceString(count, owner.nickName));
                getPresenter().onHide();
            }
        }
    }

    @Override
    public void updateSeat(VoiceRoomInfo roomInfo, SeatInfo seat, int myUid, int seatNo, Map<BullState, Object> payload) {
        super.updateSeat(roomInfo, seat, myUid, seatNo, payload);
        // Only seatNo values below 6 are handled, and all batch calls stay inside this one batch
        // until apply.
        if (seatNo < seatViews.length) {
            final int uid = seat.uid;
            SeatView view = seatViews[seatNo];
            // An empty payload means a full refresh, which re-evaluates the role or vest badge
            // below. A non-empty payload only applies its own entries.
            final boolean resetSeat = payload.isEmpty();
            SeatViewBatch batch = view.beginBatch();
            // For the local user the buffer user is looked up with findBufferUser(1, "NULL_RID"),
            // and for others with getBufferUser(uid). A hit sets state 8 and loads its decor
            // image. A miss, or an empty seat, sets style 8 instead.
            if (uid > 0) {
                if (uid == myUid) {
                    BufferUser value = getPresenter().findBufferUser(1, "NULL_RID");
                    if (value != null) {
                        batch.setState(8);
                        ImageLoadHelper.displaySeatDecor(view, 8, value.getRid(), R.drawable.icon3_goutou);
                    } else {
                        batch.setStyle(8);
                    }
                } else {
                    BufferUser note = getPresenter().getBufferUser(uid);
                    if (note != null) {
                        batch.setState(8);
                        ImageLoadHelper.displaySeatDecor(view, 8, note.getRid(), R.drawable.icon3_goutou);
                    } else {
                        batch.setStyle(8);
                    }
                }
            } else {
                batch.setStyle(8);
            }

            // Style 32 is set first. A role icon from RoleConfig wins when both the roleKey and
            // the config's icon are non-empty. Otherwise the vest key picks one of five drawables,
            // and an empty or unmatched key leaves vestResId at 0, so state 32 is never set.
            if (resetSeat) {
                batch.setStyle(32);
                boolean success = false;
                if (!TextUtils.isEmpty(seat.roleKey)) {
                    RoleConfig config = getPresenter().findRoleConfig(seat.roleKey);
                    if (config != null && !TextUtils.isEmpty(config.getIconS())) {
                        success = true;
                        batch.setState(32);
                        ImageLoadHelper.displaySeatHead(view, 32, config.getIconS(), R.color.transparent);
                    }
                }
                if (!success) {
                    String vest = getPresenter().getDataSource().getVestKey(uid);
                    int vestResId = 0;
                    if (!TextUtils.isEmpty(vest)) {
                        if (vest.equals("vest_host")) {
                            vestResId = R.drawable.icon2_fangzhu;
                        } else if (vest.equals("vest_admin")) {
                            vestResId = R.drawable.icon2_guanli;
                        } else if (vest.equals("vest_1")) {
                            vestResId = R.drawable.icon2_tuhao;
                        } else if (vest.equals("vest_2")) {
                            vestResId = R.drawable.icon2_guizu;
                        } else if (vest.equals("vest_3")) {
                            vestResId = R.drawable.icon2_jiabin;
                        }
                    }
                    if (vestResId > 0) {
                        batch.setState(32);
                        batch.setSeatImage(32, vestResId);
                    }
                }
            }

            // Seat 0 receives style 64 on every update, matching the setup in initViews.
            if (seatNo == 0) {
                batch.setStyle(64);
            }

            // Entries with null values are skipped. Each remaining entry is decorated in key-set
            // order before the single apply.
            Set<BullState> keySet = payload.keySet();
            for (BullState state : keySet) {
                Object value = payload.get(state);
                if (value != null) {
                    decorateSeat(view, batch, seat, seatNo, state, value);
                }
            }

            batch.apply();
        }
    }

    /**
     * Empty hook, called once per non-null payload entry while the batch is still open.
     */
    protected void decorateSeat(SeatView view, SeatViewBatch batch, SeatInfo seat, int seatNo, BullState state, Object value) {

    }

    /**
     * Hides the text when num is 0 or less. A negative gold value is clamped to 0, and values from
     * 10000 upward are shown with one decimal and a 万 suffix, for example 12345 becomes "1.2万".
     */
    @Override
    public void onSeatChanged(int num, int goldBean) {
        if (num > 0) {
            goldBeanText.setVisibility(View.VISIBLE);
            if (goldBean < 0) {
                goldBean = 0;
            }
            String goldBeanStr = goldBean < 10000 ? String.valueOf(goldBean) : String.format(Locale.CHINA, "%.1f万", goldBean * 1f / 10000);
            String text = "金豆 " + goldBeanStr;
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // Index 3 skips the two-character label and its space, so only the number is coloured.
            builder.setSpan(new ForegroundColorSpan(0xffffd400), 3, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            goldBeanText.setText(builder);
        } else {
            goldBeanText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSeatList(List<SeatMember> seatMembers) {
    }

    /**
     * As in onSeatChanged, the span starts at index 3 to colour only the count after the label and
     * space.
     */
    @Override
    public void onSeatStatus(int num) {
        SpannableStringBuilder builder = new SpannableStringBuilder("在线 " + num);
        builder.setSpan(new ForegroundColorSpan(0xffffd400), 3, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        onlineNumText.setText(builder);
    }

    @Override
    public void setVisible(boolean visible) {

    }

    @Override
    public void onSeatLocked(int targetId, boolean lock) {
        // Visibility is first set from whether targetId is another user, but a lock then hides the
        // view regardless. The selected state always mirrors lock.
        if (targetId > 0 && targetId != getPresenter().getUserId()) {
            followImage.setVisibility(View.VISIBLE);
        } else {
            followImage.setVisibility(View.GONE);
        }

        if (lock) {
            followImage.setVisibility(View.GONE);
            followLayout.setClickable(false);
        } else {
            // Text, size and colour are reapplied only when unlocked, and the layout is clickable
            // only then.
            followImage.setText("关注");
            followImage.setTextSize(9);
            followImage.setTextColor(getResources().getColor(R.color.room_follow_text_color));
            followLayout.setClickable(true);
        }
        followImage.setSelected(lock);
    }

    /**
     * For type 0, an energy bar that is already flagged takes priority: the gift list is hidden,
     * its flag is cleared, and the method returns early without calling resetHeadHeight. Otherwise
     * updateData decides visibility, and any other type hides the list.
     */
    @Override
    public void onSeatMapUpdated(int type, boolean updateType, Map map) {
        if (type == 0) {
            if (statusFlags.hasFlags(FLAG_ENERGY_BAR)) {
                Logger2.info("RadioRoomHeadView", "房间存在能量条，隐藏短期礼物榜常驻布局");
                shortGiftList.setVisibility(View.GONE);
                statusFlags.removeFlags(FLAG_SHORT_GIFT_BAR);
                return;
            }
            shortGiftList.updateData(map, updateType);
        } else {
            shortGiftList.setVisibility(View.GONE);
        }
        // The flag follows the list's actual visibility, so getHeadHeight stays correct whatever
        // updateData decided.
        boolean visible = shortGiftList.getVisibility() == View.VISIBLE;
        Logger2.debug("RadioRoomHeadView", "onShortGiftRankLayoutUpdate,code = " + type + ",isFromPush = " + updateType + ",mShortGiftRankLayout.isVisible = " + visible);
        if (visible) {
            statusFlags.addFlags(FLAG_SHORT_GIFT_BAR);
        } else {
            statusFlags.removeFlags(FLAG_SHORT_GIFT_BAR);
        }
        resetHeadHeight();
    }

    /**
     * Mirrors onSeatMapUpdated for the energy bar: bindData decides visibility for type 0, and any
     * other type hides it. The gift list is not hidden here, but getHeadHeight counts only the
     * energy bar while its flag is set.
     */
    @Override
    public void onSeatMapChanged(int type, boolean updateType, Map map) {
        if (type == 0) {
            energyBar.bindData(map, updateType);
        } else {
            energyBar.setVisibility(View.GONE);
        }
        boolean visible = energyBar.getVisibility() == View.VISIBLE;
        Logger2.debug("RadioRoomHeadView", "onActivityBarUpdate,code = " + type + ",isFromPush = " + updateType + ",mEnergyBar.isVisible = " + visible);
        if (visible) {
            statusFlags.addFlags(FLAG_ENERGY_BAR);
        } else {
            statusFlags.removeFlags(FLAG_ENERGY_BAR);
        }
        resetHeadHeight();
    }

    /**
     * Dispatches on the clicked view's id. Registered views with no matching branch do nothing.
     */
    @Override
    public void onClick(View viewId) {
        int id = viewId.getId();
        if (id == optionsMenuImage.getId()) {
            getPresenter().openMemberList();
        } else if (id == exitRoomImage.getId()) {
            headListener.exitRoom();
        } else if (id == followLayout.getId()) {
            getPresenter().onShow();
        } else if (id != goldBeanText.getId() && id == onlineNumText.getId()) {
            VoiceRoomMemberActivity.startWithSeat(getActivity(), -1);
        }
    }

}
