/*
 * Shows the end-of-round result of a bull-fight game as a bottom-anchored dialog built from the
 * map passed to newInstance. populateResultList walks that map's "result" list: the current user's
 * entry fills the header through bindResult, and every other player becomes a row in either the
 * winner or the loser list. bindResult picks between two modes for the three item slots. In broke
 * mode they are fixed exchange offers: clicks only move the selection, and the exchange button
 * sends it through exchangeCoin. In gift mode a click sends that gift at once. A
 * BullGameResultDismissTask is posted 8000 ms after the view is created and removed in onDestroy.
 */
package com.valnetec.common.room.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BullFightService;
import unnamed.BullGameExchangeCallback;
import unnamed.BullGameExitCallback;
import unnamed.BullGameGiftCallback;
import unnamed.BullGameImageLoadCallback;
import unnamed.BullGameProgressListener;
import unnamed.BullGameResultDismissTask;
import unnamed.CompatUtil;
import unnamed.DensityUtil;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.GiftInfo2;
import unnamed.ImageLoadHelper;
import unnamed.ImageUpdateListener;
import unnamed.MainApi;
import unnamed.MessageUtil;
import unnamed.RoleInfo;
import unnamed.ServiceLocator2;
import unnamed.StatsApi;
import unnamed.ToastDialogUtil;
import unnamed.UserInfo2;
import unnamed.UserManager;

public class BullGameResultFragment extends FixedDialogFragment implements View.OnClickListener {

    // Accessors for the helper classes that work on this class.
    /** An exchange succeeded: closing then posts no coin-not-enough event. */
    public static void setExchanged(BullGameResultFragment owner, boolean exchanged) {
        owner.dismissedByUser = exchanged;
    }

    /**
     * Returns resultImage, which is also the view the delayed task is posted on; it is null until
     * bindViews has run.
     */
    public static View getResultView(BullGameResultFragment owner) {
        return owner.resultImage;
    }

    /**
     * Forwards to the private updateWishIcon; see there for how consume is wrapped and staged
     * against target.
     */
    public static void updateWishIcon(BullGameResultFragment owner, int consume, int target) {
        owner.updateWishIcon(consume, target);
    }

    /**
     * Forwards to the private playGiftFlyAnimation, where index must be 1 to 3 to pick a gift
     * slot.
     */
    public static void playGiftFlyAnimation(BullGameResultFragment owner, int index, Bitmap bgBitmap) {
        owner.playGiftFlyAnimation(index, bgBitmap);
    }


    private LinearLayout winnerLayout, loserLayout, giftItem1Layout, giftItem2Layout, giftItem3Layout;
    private ImageView resultImage, headLightImage, bullImage, selfBankerImage, wishImage;
    private ImageView giftImage1, giftImage2, giftImage3;
    private TextView gameCoinText, giftName1Text, giftName2Text, giftName3Text, giftCoin1Text, giftCoin2Text, giftCoin3Text, resultTipText;
    public static final String TAG = BullGameResultFragment.class.getSimpleName();
    /**
     * Raw result map given to newInstance; only its "result" key, a list of per-player maps, is
     * read.
     */
    private Map resultData;
    private TextView exchangeButton, continueButton;
    /**
     * Slot chosen in broke mode, 1 to 3; 0 means nothing is chosen, so exchangeCoin sends no
     * request.
     */
    private int selectedGift = 0;
    /**
     * 牛牛结算后可赠送的礼物
     */
    private List<RoleInfo> gifts;
    private LinearLayout winUserLayout, loserUserLayout;
    /**
     * Posted on resultImage in onViewCreated and removed from it in onDestroy.
     */
    private Runnable dismissTask = new BullGameResultDismissTask(this);
    /**
     * Starts as an empty map in bindViews and is replaced by the current user's map if
     * populateResultList finds one; while it is empty, selectGift ignores clicks.
     */
    private Map<String, Object> currentResult;
    // 发送礼物相关
    private ViewGroup sendGiftAnimateLayout;
    private View giftItemLayout, dividerLine;
    /**
     * Taken from the display metrics in bindViews; centerY is half the screen height minus 250dp.
     * For example, a height of 1920 with 250dp equal to 750px gives 210.
     */
    private int halfScreenWidth, centerY;
    /**
     * Receives the window point and drawable for the gift fly animation; onDestroy resets and
     * clears it.
     */
    private ImageUpdateListener flyListener;
    private boolean dismissedByUser;
    private EventListener<GiftInfo2> roomEventListener = new BullGameProgressListener(this);

    public BullGameResultFragment() {
        super();
    }

    /**
     * The map is kept on the instance and must be in place before the view is created, because
     * bindViews renders it right away.
     */
    public static BullGameResultFragment newInstance(Map result) {
        BullGameResultFragment fragment = new BullGameResultFragment();
        fragment.setResultData(result);
        return fragment;
    }


    public void setResultData(Map resultData) {
        this.resultData = resultData;
    }

    public void setFlyListener(ImageUpdateListener listener) {
        this.flyListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Bottom_top_dialog_style);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bull_game_result, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pins the window to the bottom; onStart then stretches it to full width.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        // bindViews assigns resultImage and renders the results, so it must run before the delayed
        // task is posted on resultImage.
        bindViews();
        initData();
        resultImage.postDelayed(dismissTask, 8000);
    }

    private void bindViews() {
        sendGiftAnimateLayout = (ViewGroup) findView(R.id.send_gift_animate);
        giftItemLayout = findView(R.id.gift_item_layout);
        dividerLine = findView(R.id.line);
        resultImage = (ImageView) findView(R.id.result);
        headLightImage = (ImageView) findView(R.id.head_light);
        bullImage = (ImageView) findView(R.id.iv_bull);
        gameCoinText = (TextView) findView(R.id.tv_game_coin);
        loserLayout = (LinearLayout) findView(R.id.loser_layout);
        winnerLayout = (LinearLayout) findView(R.id.winer_layout);
        selfBankerImage = (ImageView) findView(R.id.iv_self_banker);
        winUserLayout = (LinearLayout) findView(R.id.win_user_layout);
        loserUserLayout = (LinearLayout) findView(R.id.loser_user_layout);
        resultTipText = (TextView) findView(R.id.bull_resul_text_tip);
        giftItem1Layout = (LinearLayout) findView(R.id.bull_result_gift_item1);
        giftItem2Layout = (LinearLayout) findView(R.id.bull_result_gift_item2);
        giftItem3Layout = (LinearLayout) findView(R.id.bull_result_gift_item3);
        giftImage1 = (ImageView) findView(R.id.bull_gift_image1);
        giftImage2 = (ImageView) findView(R.id.bull_gift_image2);
        giftImage3 = (ImageView) findView(R.id.bull_gift_image3);
        giftName1Text = (TextView) findView(R.id.bull_gift_name1);
        giftName2Text = (TextView) findView(R.id.bull_gift_name2);
        giftName3Text = (TextView) findView(R.id.bull_gift_name3);
        giftCoin1Text = (TextView) findView(R.id.bull_gift_coin1);
        giftCoin2Text = (TextView) findView(R.id.bull_gift_coin2);
        giftCoin3Text = (TextView) findView(R.id.bull_gift_coin3);
        exchangeButton = (TextView) findView(R.id.exchange_gamecoin);
        continueButton = (TextView) findView(R.id.continue_play);
        wishImage = (ImageView) findView(R.id.bull_result_top_image);
        // The wish slot first shows the current user's head thumbnail until updateWishIcon swaps
        // in a progress image.
        ImageLoadHelper.displayThumbnail(ServiceLocator2.getService(UserManager.class).getCurrentUser().getHeadUrl(), wishImage, R.drawable.head_unkonw_r);
        findView(R.id.cancel).setOnClickListener(this);
        exchangeButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        halfScreenWidth = displayMetrics.widthPixels / 2;
        centerY = displayMetrics.heightPixels / 2 - DensityUtil.dipToPx(250f);

        giftItem1Layout.setOnClickListener(this);
        giftItem2Layout.setOnClickListener(this);
        giftItem3Layout.setOnClickListener(this);

        // Reset before rendering, so a result list without the current user leaves gift clicks
        // ignored.
        currentResult = new HashMap<>();

        // Runs last because it writes into the layouts, text views and gift slots bound above.
        populateResultList();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancel) {
            // Asks the service to leave the game in the current room; the result is handled by
            // BullGameExitCallback.
            ServiceLocator2.getService(BullFightService.class).exitGame(ServiceLocator2.getService(MainApi.class).getSettings().getRid(), new BullGameExitCallback(this, this));
        } else if (id == R.id.continue_play) {
            // Plain dismiss, so the event and game-over handling in dismiss still apply.
            dismiss();
        } else if (id == R.id.exchange_gamecoin) {
            exchangeCoin();
        } else if (id == R.id.bull_result_gift_item1) {
            // Slots map to indices 1 to 3, which match both selectedGift and gifts entries 0 to 2.
            selectGift(1);
        } else if (id == R.id.bull_result_gift_item2) {
            selectGift(2);
        } else if (id == R.id.bull_result_gift_item3) {
            selectGift(3);
        }
    }


    private void initData() {

    }

    private void releaseResources() {
    }

    /**
     * Maps the broke-mode slot to the diamond amount shown on its label: slot 1 gives 10, slot 2
     * gives 50, slot 3 gives 100, and any other value gives 0.
     */
    private void exchangeCoin() {
        long coins = 0;
        if (selectedGift == 1) {
            coins = 10;
        } else if (selectedGift == 2) {
            coins = 50;
        } else if (selectedGift == 3) {
            coins = 100;
        }

        if (coins > 0) {
            // Sends the amount with the room id; BullGameExchangeCallback handles the reply.
            ServiceLocator2.getService(StatsApi.class).fetchStatsSince(coins, ServiceLocator2.getService(MainApi.class).getSettings().getRid(), new BullGameExchangeCallback(this, getActivity()));
        }
    }

    /**
     * 选择礼物
     *
     * @param giftIndex 礼物的索引
     */
    private void selectGift(int giftIndex) {
        // No current-user result means there is nothing to send or exchange, so the click is
        // dropped.
        if (currentResult == null || currentResult.keySet().size() <= 0) {
            return;
        }
        // equals(1) matches only an Integer 1; a Long or a String "1" is treated as not broke.
        if (!currentResult.get("is_broke").equals(1)) {
            // In gift mode the click sends at once. An empty entry in gifts closes the dialog
            // instead.
            RoleInfo gift = gifts.get(giftIndex - 1);
            if (gift == null) {
                dismiss();
            } else {
                // Starts the icon load for the fly animation, then requests one unit of the gift
                // with the user id, gift id and room id.
                loadGiftImage(giftIndex);
                ServiceLocator2.getService(StatsApi.class).fetchStats(ServiceLocator2.getService(MainApi.class).getSettings().getUid(), gift.getId(), 1,
                        ServiceLocator2.getService(MainApi.class).getSettings().getRid(), new BullGameGiftCallback(this, getActivity()));
            }
        } else {
            // In broke mode the click only records the choice; the exchange button performs it.
            selectedGift = giftIndex;
            // All three slots are cleared first, so only the clicked slot ends up highlighted.
            resetGiftBackgrounds();
            if (giftIndex == 1) {
                giftItem1Layout.setBackgroundResource(R.drawable.bull_result_gift_bg_select);
            } else if (giftIndex == 2) {
                giftItem2Layout.setBackgroundResource(R.drawable.bull_result_gift_bg_select);
            } else if (giftIndex == 3) {
                giftItem3Layout.setBackgroundResource(R.drawable.bull_result_gift_bg_select);
            }
        }
    }

    private void resetGiftBackgrounds() {
        giftItem1Layout.setBackgroundResource(R.drawable.bull_result_gift_bg_nor);
        giftItem2Layout.setBackgroundResource(R.drawable.bull_result_gift_bg_nor);
        giftItem3Layout.setBackgroundResource(R.drawable.bull_result_gift_bg_nor);
    }

    /**
     * Loads the gift icon at 80x80 and hands it to BullGameImageLoadCallback together with the
     * slot index; an empty icon URL loads nothing.
     */
    private void loadGiftImage(final int index) {
        RoleInfo gift = gifts.get(index - 1);
        if (!TextUtils.isEmpty(gift.getIcon())) {
            ImageLoadHelper.loadImageWithSize(gift.getIcon(), new ImageSize(80, 80),
                    new BullGameImageLoadCallback(this, index));
        }
    }

    private void playGiftFlyAnimation(int index, Bitmap bgBitmap) {
        // Skips the animation once the fragment is detached or no listener is set.
        if (getActivity() == null || !isAdded() || flyListener == null) return;

        View targetImageView;
        Drawable dG = null;
        // A missing or recycled bitmap falls back to the default head drawable, so the listener
        // always gets a drawable.
        if (bgBitmap == null || bgBitmap.isRecycled()) {
            dG = CompatUtil.getDrawable3(getActivity(), R.drawable.head_unkonw_r);
        } else {
            dG = new BitmapDrawable(getResources(), bgBitmap);
        }
        int[] location = new int[2];
        // The target point is the centre of the chosen gift image in window coordinates. For
        // example, a left edge of 100 and a width of 80 give x = 140. An index outside 1 to 3
        // leaves the point at (0, 0).
        switch (index) {
            case 1:
                targetImageView = giftImage1;
                targetImageView.getLocationInWindow(location);
                location[0] += targetImageView.getWidth() / 2;
                location[1] += targetImageView.getHeight() / 2;
                break;
            case 2:
                targetImageView = giftImage2;
                targetImageView.getLocationInWindow(location);
                location[0] += targetImageView.getWidth() / 2;
                location[1] += targetImageView.getHeight() / 2;
                break;
            case 3:
                targetImageView = giftImage3;
                targetImageView.getLocationInWindow(location);
                location[0] += targetImageView.getWidth() / 2;
                location[1] += targetImageView.getHeight() / 2;
                break;
        }
        flyListener.onDrawableReady(location[0], location[1], dG);
    }

    /**
     * 显示用户结果
     */
    private void populateResultList() {
        if (resultData != null) {
            // Each element is a per-player map, read both through UserInfo2.fromMap and directly
            // for "is_broke" and "is_banker".
            ArrayList resultArr = MessageUtil.getList(resultData, "result");
            UserManager userManager = ServiceLocator2.getService(UserManager.class);
            int loserNum = 0;
            int winNum = 0;

            int currentUid = userManager.getCurrentUid();
            for (Object element : resultArr) {
                Map resultItemMap = (Map) element;
                UserInfo2 user = UserInfo2.fromMap(resultItemMap);
                // The current user goes to the header through bindResult and is not counted in
                // either list.
                if (user.getUid() == currentUid) {
                    bindResult(resultItemMap);
                } else {
                    // Inflated without a parent; the row gets its layout params when addView puts
                    // it in a list.
                    View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.bull_game_result_item, null);
                    ImageView headView = (ImageView) itemView.findViewById(R.id.head);
                    ImageView bullView = (ImageView) itemView.findViewById(R.id.bull);
                    TextView nameView = (TextView) itemView.findViewById(R.id.name);
                    TextView numView = (TextView) itemView.findViewById(R.id.num);
                    ImageView brokeView = (ImageView) itemView.findViewById(R.id.is_broke);
                    ImageView headBankView = (ImageView) itemView.findViewById(R.id.head_banker);
                    if (resultItemMap.get("is_broke").equals(1)) {
                        brokeView.setVisibility(View.VISIBLE);
                    } else {
                        brokeView.setVisibility(View.GONE);
                    }
                    ImageLoadHelper.displayThumbnail(user.getIcon(), headView, R.drawable.head_unkonw_r);
                    // This plain text is overwritten below with the signed, coloured form.
                    numView.setText(String.valueOf(user.getCoin()));
                    nameView.setText(user.getNickname());
                    bullView.setImageResource(ToastDialogUtil.getCowIcon(user.getBull()));
                    // A zero balance counts as a winner row and shows as "+0".
                    if (user.getCoin() >= 0) {
                        winNum++;
                        winUserLayout.addView(itemView);
                        // A coin value of 120 shows as "+120"; losers below keep their own minus
                        // sign, so -50 shows as "-50".
                        numView.setText(String.format("+%d", user.getCoin()));
                        numView.setTextColor(getResources().getColor(R.color.bull_result_game_play_coin));
                    } else {
                        loserNum++;
                        numView.setText(String.format("%d", user.getCoin()));
                        numView.setTextColor(getResources().getColor(R.color.loser_color));
                        loserUserLayout.addView(itemView);
                    }
                    if (resultItemMap.get("is_banker").equals(1)) {
                        headBankView.setVisibility(View.VISIBLE);
                        headBankView.setImageResource(R.drawable.icon2_banker);
                    }
                }
            }
            // Empty sections are hidden together with the divider. If both counts are zero, only
            // the loser section and the divider hide.
            if (loserNum == 0) {
                loserLayout.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);
            } else if (winNum == 0) {
                winnerLayout.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 记录并显示当前用户的数据
     */
    private void bindResult(Map resultItemMap) {
        // Storing the map here is what lets selectGift act on clicks.
        this.currentResult = resultItemMap;
        UserInfo2 user = UserInfo2.fromMap(resultItemMap);
        bullImage.setImageResource(ToastDialogUtil.getPopCowIcon(user.getBull()));
        if (resultItemMap.get("is_banker").equals(1)) {
            selfBankerImage.setVisibility(View.VISIBLE);
        }

        // Only a positive balance counts as a win; zero takes the loss branch. The loss text uses
        // the absolute value, so -300 reads as 300.
        if (user.getCoin() > 0) {
            // 获得胜利
            resultImage.setImageResource(R.drawable.pic_pop_title_win);
            headLightImage.setImageResource(R.drawable.pic_pop_bg_yellowlight);
            gameCoinText.setText(String.format("+%d", user.getCoin()));
            gameCoinText.setTextColor(getResources().getColor(R.color.win_color));
            resultTipText.setText(String.format("%s你赢了%d游戏币%s", "本局", user.getCoin(), "，打赏后运气更变佳哦！"));
        } else {
            // 遗憾失败
            resultImage.setImageResource(R.drawable.pic_pop_title_lose);
            headLightImage.setImageResource(R.drawable.pic_pop_bg_whitelight);
            gameCoinText.setText(String.format("%d", user.getCoin()));
            gameCoinText.setTextColor(getResources().getColor(R.color.loser_color));
            resultTipText.setText(String.format("%s你输了%d游戏币%s", "很遗憾本局", Math.abs(user.getCoin()), "，送出许愿礼物下局运气会变佳哦！"));
        }

        // Broke mode overrides the title and tip set just above and fills the slots with fixed
        // exchange offers.
        if (resultItemMap.get("is_broke").equals(1)) {
            // 破产显示    官方兑换币
            resultImage.setImageResource(R.drawable.pic_pop_title_broke);
            exchangeButton.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.GONE);
            resultTipText.setText("输光了所有游戏币，下次再赚回来吧！");
            giftImage1.setImageResource(R.drawable.icon_gamecion_02);
            giftImage2.setImageResource(R.drawable.icon_gamecion_03);
            giftImage3.setImageResource(R.drawable.icon_gamecion_04);
            giftName1Text.setText("10钻石兑换");
            giftName2Text.setText("50钻石兑换");
            giftName3Text.setText("100钻石兑换");
            giftCoin1Text.setText("1000");
            giftCoin2Text.setText("5000");
            giftCoin3Text.setText("10000");
            // Slot 1 is preselected, so pressing exchange straight away requests 10 diamonds.
            resetGiftBackgrounds();
            giftItem1Layout.setBackgroundResource(R.drawable.bull_result_gift_bg_select);
            selectedGift = 1;
        } else {
            // 显示赠送的礼物
            exchangeButton.setVisibility(View.GONE);
            continueButton.setVisibility(View.VISIBLE);

            // The gift list is requested for the user's coin result of this round.
            gifts = ServiceLocator2.getService(StatsApi.class).getStatList(user.getCoin());
            // An empty list hides the whole gift area; otherwise the first three entries fill the
            // slots.
            if (gifts.size() == 0) {
                giftItemLayout.setVisibility(View.GONE);
            } else {
                giftItemLayout.setVisibility(View.VISIBLE);
                RoleInfo gift1 = gifts.get(0);
                RoleInfo gift2 = gifts.get(1);
                RoleInfo gift3 = gifts.get(2);
                ImageLoadHelper.displayImageWithDefault(gift1.getIcon(), giftImage1, R.drawable.head_unkonw_r);
                ImageLoadHelper.displayImageWithDefault(gift2.getIcon(), giftImage2, R.drawable.head_unkonw_r);
                ImageLoadHelper.displayImageWithDefault(gift3.getIcon(), giftImage3, R.drawable.head_unkonw_r);
                giftName1Text.setText(gift1.getName());
                giftName2Text.setText(gift2.getName());
                giftName3Text.setText(gift3.getName());
                // Each gift's rank is shown in the slot's coin field.
                giftCoin1Text.setText(Integer.toString(gift1.getRank()));
                giftCoin2Text.setText(Integer.toString(gift2.getRank()));
                giftCoin3Text.setText(Integer.toString(gift3.getRank()));
                resetGiftBackgrounds();
            }
        }
    }


    /**
     * A consume above target is wrapped by modulo first, then staged: 0 or below is stage 1, up to
     * 37.5% is stage 2, up to 75% is stage 3, up to 100% is stage 4. For example, target 800 and
     * consume 1000 wraps to 200, which is under 300, so stage 2. Consume 1600 wraps to 0, giving
     * stage 1.
     */
    private void updateWishIcon(int consume, int target) {
        if (consume > target) {
            consume = consume % target;
        }
        if (consume <= 0) {
            wishImage.setImageResource(R.drawable.pic_pop_wishin_1);
        } else if (consume > 0 && consume <= target * 0.375F) {
            wishImage.setImageResource(R.drawable.pic_pop_wishin_2);
        } else if (consume > target * 0.375F && consume <= target * 0.75F) {
            wishImage.setImageResource(R.drawable.pic_pop_wishin_3);
        } else if (consume > target * 0.75F && consume <= target) {
            wishImage.setImageResource(R.drawable.pic_pop_wishin_4);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Full width and content height, filling the bottom of the screen.
            dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroy() {
        if (resultImage != null) {
            // Removes the pending task so it does not run after the fragment is destroyed.
            resultImage.removeCallbacks(dismissTask);
        }
        if (flyListener != null) {
            // The listener is told to reset before the reference is dropped.
            flyListener.onReset();
        }
        flyListener = null;
        super.onDestroy();
    }

    @Override
    public void dismiss() {
        super.dismiss();

        releaseResources();

        // dismissedByUser is set after a successful exchange. Otherwise, while no game is running,
        // each dismiss posts the not-enough-coin event.
        if (!dismissedByUser) {
            // The coin-not-enough event is posted only while no game is running.
            if (!ServiceLocator2.getService(BullFightService.class).isGameRunning()) {
                EventManager.getInstance().post(
                        "com.valnetec.core.manager.event.BullFightEvent.TYPE_NOTIFY_COIN_NOT_ENOUGH", (Object) null);
            }
        }

        // Once the game is over, an empty string is written through setString under key 36.
        if (ServiceLocator2.getService(BullFightService.class).isGameOver()) {
            ServiceLocator2.getService(MainApi.class).setString(36, "");
        }
    }
}
