/*
 * Abstract base for room header views. The constructor inflates the subclass layout.
 * showRoomDialog sets up in a fixed order: store the activity, createPresenter (RoomHeadPresenter2
 * by default), initViews, presenter.onCreate, then setRoomParam. updateSeats and updateSeatOrder
 * map the members list onto the subclass's SeatView array by index. Each seat is drawn through its
 * SeatViewBatch renderer, and its speaking ripple is toggled on or off. The presenter is destroyed
 * when the view leaves its window, and the lifecycle callbacks toggle visibility and the loading
 * dialog.
 */
package com.valnetec.common.rooms.head;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valnetec.common.R;
import com.valnetec.common.rooms.widget.SeatView;

import java.util.List;
import java.util.Map;

import unnamed.ServiceLocator2;
import unnamed.ContactService;
import unnamed.RoomBaseListener;
import unnamed.RoomPresenter;
import unnamed.RoomViewBase;
import unnamed.BullState;
import unnamed.RoomHeadPresenter2;
import unnamed.HeadBlurCallback;
import unnamed.EllipsizedTextSpan;
import unnamed.SeatViewBatch;
import unnamed.ImageLoadHelper;
import unnamed.ToastDialogUtil;
import unnamed.SeatInfo;
import unnamed.VoiceRoomInfo;
import unnamed.Logger2;

public abstract class RoomHeadView extends RelativeLayout implements RoomViewBase {
    private RoomPresenter presenter;

    private FragmentActivity activity;

    /**
     * Holds the runtime subclass's simple name, for example "GameRoomHeadView", and serves as the
     * log tag.
     */
    public final String tag = this.getClass().getSimpleName();

    public RoomHeadView(Context context) {
        this(context, null);
    }

    public RoomHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // inflate runs during construction, before any subclass fields are initialised.
        // getHeadLayoutId must therefore return a constant without touching instance fields, as
        // both shown subclasses do.
        inflate(context, getHeadLayoutId(), this);
    }

    protected abstract int getHeadLayoutId();

    /**
     * The order matters. The activity is stored first because the default createPresenter passes
     * it on. initViews runs once the presenter exists, onCreate runs after the views are bound,
     * and roomParam is set last.
     */
    @Override
    public final void showRoomDialog(FragmentActivity activity, RoomBaseListener roomParam) {
        this.activity = activity;
        presenter = createPresenter();
        Logger2.log(tag, "JKM performCreate(),onCreatePresenter() return mPresenter = " + presenter);
        initViews();
        presenter.onCreate();

        setRoomParam(roomParam);
    }

    /**
     * Returns null until showRoomDialog has stored an activity.
     */
    public final FragmentActivity getActivity() {
        return activity;
    }

    protected RoomPresenter createPresenter() {
        return new RoomHeadPresenter2(activity, this);
    }

    protected abstract void setRoomParam(RoomBaseListener roomParam);

    protected abstract void initViews();

    public abstract ImageView getBlurView();

    /**
     * Copies getHeadHeight into the layout params and calls setLayoutParams only when the value
     * differs, which avoids a needless relayout. For example, a WRAP_CONTENT height (-2) with a
     * measured 480 becomes a fixed 480.
     */
    public final void resetHeadHeight() {
        final int h = getHeadHeight();
        final int src = this.getLayoutParams().height;

        Logger2.log(tag, "resetHeadLayoutHeight src Height = " + src + ",new Height = " + h);
        if (src != h) {
            this.getLayoutParams().height = h;
            this.setLayoutParams(this.getLayoutParams());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter is null if the view is detached before showRoomDialog ran.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public RoomPresenter getPresenter() {
        return presenter;
    }

    public int getDefaultBlurResource() {
        return R.color.new_c5;
    }

    /**
     * Requires showRoomDialog to have run, because presenter is used unguarded. Only the first
     * member supplies the header image, and only when its uid is above 0. Otherwise an empty URL
     * falls back to getDefaultBlurResource.
     */
    @Override
    public void updateSeats(VoiceRoomInfo roomInfo, List<SeatInfo> members) {
        String headImgUrl = "";
        if (members != null && members.size() > 0) {
            // 处理第一个头像
            final SeatInfo seatInfo = members.get(0);
            if (seatInfo.uid > 0) {
                headImgUrl = seatInfo.headImg;
            }
        }
        presenter.loadIcon(headImgUrl, getDefaultBlurResource(), new HeadBlurCallback(this));

        // For example, 8 members and 5 seats update indices 0 to 4. A null members list updates
        // nothing, and null entries are skipped.
        int min = members == null ? 0 : members.size();
        min = Math.min(min, getSeatViews().length);


        final int userId = presenter.getUserId();

        for (int i = 0; i < min; i++) {
            final SeatInfo member = members.get(i);
            if (member != null) {
                updateSeat(roomInfo, member, userId, i, presenter.getTypeStates());
            }
        }
    }

    /**
     * members must be non-null, since size() is called on it. A seat is set rippling only when its
     * uid is in invalidates, the member is not silenced, and at least one of these holds: the
     * member is the room uid, isSeatLocked is true, hostSpeakOnly is 0, or the presenter is
     * connected. Every other seat in range stops rippling.
     */
    @Override
    public void updateSeatOrder(List<Integer> invalidates, VoiceRoomInfo roomInfo, List<SeatInfo> members) {
        SeatView[] seatViews = getSeatViews();
        if (seatViews == null || seatViews.length == 0) {
            return;
        }

        final int min = Math.min(seatViews.length, members.size());
        for (int i = 0; i < min; i++) {
            final SeatView seatView = seatViews[i];
            if (seatView == null) {
                continue;
            }

            final SeatInfo member = members.get(i);
            if (member.uid <= 0 || !invalidates.contains(member.uid)) {
                // 没有数据或者 不需要刷新的位置.
                seatView.stopRipple();
                continue;
            }


            // For example, with hostSpeakOnly 1, a member who is not the owner, not locked and not
            // connected gets false, so the ripple stops.
            final boolean sectorAuthrity = roomInfo.getUid() == member.uid || presenter.isSeatLocked(member.uid)
                    || 0 == roomInfo.getHostSpeakOnly() || presenter.isConnected();

            if (!member.isSilenced && sectorAuthrity) {
                seatView.startRipple();
            } else {
                seatView.stopRipple();
            }
        }
    }


    /**
     * A seatId beyond the seat array is ignored. Each call first resets key 64 and removes key 16,
     * so old name and icon entries do not carry over. Occupied seats get a head image, a name span
     * under 64 and a status icon under 16. For the current user, the icon set at 440 wins over the
     * silenced horn unless getSeatLimit is 1. Empty seats get a background under 2 and, for
     * seatStatus 1 or 2, an icon and label; other statuses show neither. apply() commits
     * everything.
     */
    @Override
    public void updateSeat(VoiceRoomInfo roomInfo, final SeatInfo seatInfo, int userId, int seatId, Map<BullState, Object> bullState) {
        int uid = seatInfo.uid;
        if (seatId < getSeatViews().length) {
            SeatView seatView = getSeatViews()[seatId];
            SeatViewBatch seatRender = seatView.getRenderer();
            seatRender.setState(64);
            seatRender.removeSeat(16);
            if (uid > 0) {
                seatRender.setStyle(2);
                seatRender.setState(4);
                ImageLoadHelper.displaySeatHead(seatView, 4,
                        seatInfo.headImg, R.drawable.head_unkonw_r);

                // The display name comes from ContactService using the uid, with the seat nickname
                // passed alongside.
                seatRender.putSeat(64, new EllipsizedTextSpan(ServiceLocator2.get(ContactService.class).getDisplayName(uid, seatInfo.nickName), 64, seatView.getConfigs()));

                if (seatInfo.isSilenced) {
                    // 已禁言
                    final int bits = 16;
                    seatRender.setState(bits);
                    seatRender.setSeatImage(bits, R.drawable.icon2_horn);
                } else {
                    // 未被禁言,显示为空.
                    seatRender.setStyle(16);
                }

                if (uid == userId) {
                    if (presenter.getSeatLimit() == 1) {
                        seatRender.setStyle(16);
                    } else {
                        final int bits = 16;
                        seatRender.setState(bits);
                        seatRender.setSeatImage(bits, R.drawable.icon2_guanmaizhong);
                    }
                }
            } else {

                seatRender.setState(2);
                seatRender.setSeatImage(2, R.drawable.head_seat_none_bg);
                seatRender.setStyle(4);

                switch (seatInfo.seatStatus) {
                    case 1:
                        seatRender.setState(16)
                                .setSeatImage(16, R.drawable.icon2_mic);

                        seatRender.putSeat(64,
                                new EllipsizedTextSpan("我上麦", 64, seatView.getConfigs()));
                        break;
                    case 2:
                        // 锁坐
                        seatRender.setState(16)
                                .setSeatImage(16, R.drawable.icon2_lock);

                        seatRender.putSeat(64,
                                new EllipsizedTextSpan("已锁定", 64, seatView.getConfigs()));
                        break;
                }

            }
            seatRender.apply();
        }
    }

    /**
     * The message goes to the loading dialog rather than a toast, and onResume dismisses it.
     */
    @Override
    public void showToast(String message) {
        ToastDialogUtil.showLoadingWithText(message, getContext());
    }

    @Override
    public void onResume() {
        ToastDialogUtil.dismissLoading();
    }

    /**
     * onPause hides the whole header, and onDestroy makes it visible again.
     */
    @Override
    public void onPause() {
        setVisibility(GONE);
    }

    @Override
    public void onDestroy() {
        setVisibility(VISIBLE);
    }

}
