/*
 * Extends the six-seat radio header with a vow-pool pendant inflated into the pendant layout, and
 * with game decorations on the seats. setRoomParam asks the VowPoolPresenter to load pool info,
 * and the result comes back through onPoolInfo, which updates the progress text and the pool image
 * level. Pushed updates show a floating "+N" popup, while other updates schedule poolRefreshTask
 * after three seconds. Values that arrive while the popup is showing wait in pendingChangeQueue,
 * and animateChangePopup shortens its delay and duration as that queue grows. onDetachedFromWindow
 * clears the queue, dismisses the popup and stops the bobbing animator. decorateSeat overrides the
 * parent hook for BullFightInfo payloads.
 */
package com.valnetec.common.rooms.head;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.room.dialog.PoolSpillFragment;
import com.valnetec.common.rooms.widget.SeatView;
import com.valnetec.common.ui.widget.CharGroupView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;

import unnamed.LevelDigitDrawableProvider;
import unnamed.RoomBaseListener;
import unnamed.VowPoolPresenter;
import unnamed.BullRoomHeadClickListener;
import unnamed.BullPendantRunnable;
import unnamed.BullPendantAnimUpdater;
import unnamed.BullPendantAnimEndListener;
import unnamed.BullTranslateAnimUpdater;
import unnamed.RoomBaseView;
import unnamed.BullRoomView;
import unnamed.VowPoolView;
import unnamed.RoomPresenter;
import unnamed.BullState;
import unnamed.SeatBadgeDecor;
import unnamed.EllipsizedTextSpan;
import unnamed.SeatViewBatch;
import unnamed.DegreeSineInterpolator;
import unnamed.ImageLoadHelper;
import unnamed.BullFightInfo;
import unnamed.BullFightSeatInfo;
import unnamed.SeatInfo;
import unnamed.VowPoolInfo;
import unnamed.CompatUtil;
import unnamed.DensityUtil;

public class BullRoomHeadView extends BaseRadioRoomHeadView implements VowPoolView {

    private ImageView vowPoolImage;
    private TextView vowPoolProgressText;

    /**
     * Static accessors expose private state and methods of an instance to code outside it.
     */
    public static void startBobAnimationOf(BullRoomHeadView view) {
        view.startBobAnimation();
    }

    public static void showChangeValueOf(BullRoomHeadView view, String change) {
        view.showChangeValue(change);
    }

    public static PopupWindow getChangePopup(BullRoomHeadView view) {
        return view.changePopup;
    }

    public static LinkedList getPendingQueue(BullRoomHeadView view) {
        return view.pendingChangeQueue;
    }

    public static ImageView getVowPoolImage(BullRoomHeadView view) {
        return view.vowPoolImage;
    }

    /**
     * Same delegation as the parent, so the overridden createHeadPresenter below supplies a
     * VowPoolPresenter.
     */
    @Override
    protected RoomPresenter createPresenter() {
        return createHeadPresenter();
    }

    public BullRoomHeadView(Context context) {
        super(context);
    }

    public BullRoomHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BullRoomHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected RoomBaseView createHeadPresenter() {
        return new VowPoolPresenter(getActivity(), this);
    }

    /**
     * Relies on the object from createHeadPresenter also implementing BullRoomView, otherwise this
     * cast throws ClassCastException.
     */
    @Override
    public BullRoomView getPresenter() {
        return (BullRoomView) super.getPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Runs after super.initViews so that getPendantLayout is already bound. The two
        // findViewById calls then find the newly inflated pendant views.
        inflate(getContext(), R.layout.layout_vow_pool_layout, getPendantLayout());
        vowPoolImage = (ImageView) findViewById(R.id.voice_room_vow_pool_image);
        vowPoolProgressText = (TextView) findViewById(R.id.voice_room_vow_pool_progress_text);
        getPendantLayout().setOnClickListener(new BullRoomHeadClickListener(this));
    }

    @Override
    protected void setRoomParam(RoomBaseListener roomListener) {
        // The parent wires the listener and energy bar before pool info is requested.
        super.setRoomParam(roomListener);
        getPresenter().loadPoolInfo();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears queued values first, so nothing is shown again after the popup is dismissed and
        // the bob animator is cancelled and stripped of listeners.
        pendingChangeQueue.clear();
        if (changePopup != null && changePopup.isShowing()) {
            changePopup.dismiss();
        }
        if (bobAnimator != null) {
            bobAnimator.removeAllUpdateListeners();
            bobAnimator.removeAllListeners();
            bobAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onPoolInfo(VowPoolInfo info, boolean updateType) {
        // 池子进度
        int currValue = info.getCurrSize();
        // A current value above the total wraps by modulo, for example 250 of 100 becomes 50. A
        // value equal to the total is left as it is.
        int totalValue = info.getPoolSize();
        if (currValue > totalValue) {
            currValue = currValue % totalValue;
        }
        vowPoolProgressText.setText(String.format("%s/%s", currValue, totalValue));
        // Chooses the image from fractions of the total. With a total of 80: 0 gives the first
        // image, below 30 the second, below 60 the third, and up to 80 the fourth. A value of
        // exactly 30 therefore gets the third image.
        if (currValue <= 0) {
            vowPoolImage.setImageResource(R.drawable.pic_wishing_1_174);
        } else if (currValue < totalValue * 3f / 8) {
            vowPoolImage.setImageResource(R.drawable.pic_wishing_2_174);
        } else if (currValue < totalValue * 3f / 4) {
            vowPoolImage.setImageResource(R.drawable.pic_wishing_3_174);
        } else if (currValue <= totalValue) {
            vowPoolImage.setImageResource(R.drawable.pic_wishing_4_174);
        } else {
            vowPoolImage.setImageResource(R.drawable.pic_wishing_1_174);
        }
        // Pushed updates show the change popup only while the pool image is on screen, and open
        // the spill dialog when newFullCount is positive.
        if (updateType) {
            if (info.getChangedValue() > 0) {
                if (vowPoolImage.isShown()) {
                    String value = "+" + String.valueOf(info.getChangedValue());
                    showChangeValue(value);
                }
            }
            if (info.getNewFullCount() > 0) {
                PoolSpillFragment.newInstance(info).show(getActivity().getSupportFragmentManager(), "PoolSpillFragment");
            }
        } else {
            // Non-pushed updates instead post poolRefreshTask on the presenter's handler after
            // 3000 ms.
            getPresenter().getHandler().postDelayed(poolRefreshTask, 3000L);
        }
    }

    private PopupWindow changePopup;
    private ValueAnimator bobAnimator;
    private Runnable poolRefreshTask = new BullPendantRunnable(this);

    private LinkedList<String> pendingChangeQueue = new LinkedList<>();

    /**
     * An empty or null value pops and shows the next queued value, if there is one. The popup is
     * created once and reused, and its width is the per-digit width times the string length, so
     * "+25" is three digits wide.
     */
    private void showChangeValue(String value) {
        if (TextUtils.isEmpty(value)) {
            if (pendingChangeQueue.size() > 0) {
                value = pendingChangeQueue.removeFirst();
                showChangeValue(value);
            }
        } else {
            int measureWidth = getResources().getDimensionPixelSize(R.dimen.vow_pool_change_value_number_width) * value.length();
            int measureHeight = getResources().getDimensionPixelSize(R.dimen.vow_pool_change_value_number_height);
            if (changePopup == null) {
                changePopup = new PopupWindow(measureWidth, measureHeight);
                changePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                CharGroupView view = new CharGroupView(getActivity());
                view.setDrawableFactory(new LevelDigitDrawableProvider(getActivity()));
                view.setScaleValueUnify(0.7777778F);
                changePopup.setContentView(view);
            }
            // While the popup is visible, the new value waits at the end of the queue.
            if (changePopup.isShowing()) {
                pendingChangeQueue.addLast(value);
            } else {
                changePopup.setWidth(measureWidth);
                CharGroupView view = (CharGroupView) changePopup.getContentView();
                view.setAlpha(1f);
                view.setCharGroup(value);
                // A popup wider than the pendant shifts left by the whole overflow, for example 90
                // against 60 gives -30. A narrower popup shifts right by half the gap, for example
                // 40 against 60 gives +10. yOff lifts the popup above the pendant.
                int xOff = changePopup.getWidth() - getPendantLayout().getMeasuredWidth();
                xOff = xOff >= 0 ? -xOff : -xOff / 2;
                int yOff = -(changePopup.getHeight() + getPendantLayout().getMeasuredHeight());
                // Without a window token nothing is shown or animated, and this value is not
                // queued.
                if (getWindowToken() != null) {
                    changePopup.showAsDropDown(getPendantLayout(), xOff, yOff);
                    animateChangePopup(xOff, yOff);
                }
            }
        }
    }

    /**
     * Higher queue sizes shorten both the start delay and the duration. For example, 4 queued
     * values give a 200 ms duration after a 500 ms delay.
     */
    private void animateChangePopup(int xOff, int yOff) {
        if ((changePopup != null) && changePopup.isShowing()) {
            ValueAnimator animUp = ValueAnimator.ofInt(0, 200);
            int size = pendingChangeQueue.size();
            int duration = 300;
            if (size <= 3) {
                duration = 300;
            } else if (size <= 6) {
                duration = 200;
            } else if (size <= 9) {
                duration = 100;
            } else {
                duration = 60;
            }
            long delay = 2000;
            if (size <= 1) {
                delay = 2000;
            } else if (size <= 2) {
                delay = 1000;
            } else if (size <= 3) {
                delay = 800;
            } else if (size <= 5) {
                delay = 500;
            } else if (size <= 10) {
                delay = 300;
            } else {
                delay = 200;
            }
            animUp.setDuration(duration);
            animUp.setStartDelay(delay);
            animUp.addUpdateListener(new BullPendantAnimUpdater(this, xOff, yOff));
            animUp.addListener(new BullPendantAnimEndListener(this));
            animUp.start();
        }
    }

    /**
     * Lazily builds a 5-second, infinitely repeating animator from 0 to -4 dp. Each call removes
     * the old update listeners and cancels it before adding one fresh listener, so repeated calls
     * never stack listeners.
     */
    private void startBobAnimation() {
        if (bobAnimator == null) {
            float high = -DensityUtil.dpToPx(4);
            bobAnimator = ValueAnimator.ofFloat(0, high);
            bobAnimator.setDuration(5 * 1000);
            bobAnimator.setInterpolator(new DegreeSineInterpolator());
            bobAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        bobAnimator.removeAllUpdateListeners();
        bobAnimator.cancel();
        bobAnimator.addUpdateListener(new BullTranslateAnimUpdater(this));
        bobAnimator.start();
    }

    /**
     * Writes the image's window position into out, then raises y by half of the image height minus
     * rawY. For example, a height of 100 and a rawY of 40 moves y up by 30.
     */
    public void getVowPoolLocation(int[] out, int rawY) {
        vowPoolImage.getLocationInWindow(out);
        int spareY = vowPoolImage.getMeasuredHeight() - rawY;
        out[1] -= spareY / 2;
    }

    /**
     * Acts only on BullFightInfo values. Styles 128, 256, 512 and 32 are set first, so each update
     * starts from the same baseline before states are set for the seat's current game situation.
     */
    @Override
    protected void decorateSeat(SeatView view, SeatViewBatch batch, SeatInfo seat, int seatNo, BullState state, Object value) {
        super.decorateSeat(view, batch, seat, seatNo, state, value);
        if (value instanceof BullFightInfo) {
            final BullFightInfo info = (BullFightInfo) value;
            batch.setStyle(128);
            batch.setStyle(256);
            batch.setStyle(512);
            final int uid = seat.uid;
            batch.setStyle(32);
            if (uid <= 0) {
                // 空闲座位
                batch.setState(2).setStyle(4).setSeatImage(2, R.drawable.head_seat_none_bg);
                // Only seat statuses 1 and 2 add an icon and a label. Any other status keeps just
                // the empty-seat background.
                switch (seat.seatStatus) {
                    case 1:
                        batch.setState(16).setSeatImage(16, R.drawable.icon_head_cow);
                        batch.putSeat(64, new EllipsizedTextSpan("斗牛位", 64, view.getConfigs()));
                        break;
                    case 2:
                        batch.setState(16).setSeatImage(16, R.drawable.icon2_lock);
                        batch.putSeat(64, new EllipsizedTextSpan("已锁定", 64, view.getConfigs()));
                        break;
                }
            } else {
                // 玩家座位
                final BullFightInfo gameInfo = info;
                ArrayList<BullFightSeatInfo> gameSeats = (ArrayList<BullFightSeatInfo>) gameInfo.seats;
                // Looks for this seat's uid in the game's seat list. A null list, or no match,
                // leaves the player seat with only the baseline styles.
                for (int j = 0; gameSeats != null && j < gameSeats.size(); j++) {
                    final BullFightSeatInfo temp = gameSeats.get(j);
                    if (temp != null && uid == temp.getUid()) {
                        // 有玩家坐下
                        batch.setStyle(2).setState(4);
                        ImageLoadHelper.displaySeatHead(view, 4, temp.getIconUrl(), R.drawable.head_unkonw_r);
                        // The badge shows the waiting text while the player waits for a game, and
                        // otherwise the game coins formatted by formatPoolValue.
                        batch.setState(256)
                                .putSeat(256, new SeatBadgeDecor(temp.isWaitGame() ? "等待" : formatPoolValue(temp.getGameCoin()), CompatUtil.getDrawable(getContext(), R.drawable.bull_seat_coin_bg), 256, view.getConfigs()));
                        int gameStatus = gameInfo.status;
                        // Statuses 3 and 99 show the looting icon. The state is set only for
                        // values above 0, and values other than 2, 3 or 4 fall back to the default
                        // icon.
                        if (gameStatus == 3 || gameStatus == 99) {
                            if (temp.getLootingValue() > 0) {
                                batch.setState(128);
                            }
                            switch (temp.getLootingValue()) {
                                case 2:
                                    batch.setSeatImage(128, R.drawable.icon2_qiang_x2);
                                    break;
                                case 3:
                                    batch.setSeatImage(128, R.drawable.icon2_qiang_x3);
                                    break;
                                case 4:
                                    batch.setSeatImage(128, R.drawable.icon2_qiang_x4);
                                    break;
                                default:
                                    batch.setSeatImage(128, R.drawable.icon2_qiang);
                                    break;
                            }
                        }
                        if (gameStatus == 99) {
                            if (seatNo == getPresenter().getHighlightIndex()) {
                                batch.setState(512).setSeatImage(512, R.drawable.icon_bankershine);
                            }
                        }
                        if (gameStatus == 4 || gameStatus == 5) {
                            // 庄家
                            if (temp.isBanker()) {
                                batch.setState(128).setSeatImage(128, R.drawable.icon2_banker);
                                batch.setState(512).setSeatImage(512, R.drawable.icon_bankershine);
                            }
                        }
                        // The multiplier icon replaces any banker icon already set at 128 for
                        // status 5. Rates without an icon leave the banker icon in place.
                        if (gameStatus == 5) {
                            int iconRes = iconForMultiplier(temp.getRate());
                            if (iconRes > 0) {
                                batch.setState(128).setSeatImage(128, iconRes);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Values below 10000, including negatives, are shown as they are. From 10000 to 999999 one
     * decimal is kept, for example 12345 becomes "1.2万". From 1000000 upward, integer division
     * drops the decimal, for example 1234567 becomes "123万".
     */
    private static CharSequence formatPoolValue(int poolValue) {
        String text;
        if (poolValue < 10000) {
            text = String.valueOf(poolValue);
        } else if (poolValue >= 1000000) {
            text = poolValue / 10000 + "万";
        } else {
            text = String.format(Locale.CHINA, "%.1f万", poolValue * 1f / 10000);
        }
        return text;
    }

    /**
     * Only multipliers 1, 3, 5 and 10 have icons. Every other value returns 0, which decorateSeat
     * treats as no icon.
     */
    private static int iconForMultiplier(int score) {
        int iconRes;
        switch (score) {
            case 1:
                iconRes = R.drawable.icon_x1;
                break;
            case 3:
                iconRes = R.drawable.icon_x3;
                break;
            case 5:
                iconRes = R.drawable.icon_x5;
                break;
            case 10:
                iconRes = R.drawable.icon_x10;
                break;
            default:
                iconRes = 0;
                break;
        }
        return iconRes;
    }
}
