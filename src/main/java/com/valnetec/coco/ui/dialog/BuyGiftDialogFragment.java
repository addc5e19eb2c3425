/*
 * Shows a bottom gift picker that splits the configured gifts into pages of eight, keeps one
 * selected gift and a purchase amount, and sends the order through ConfigApi. onCreateView binds
 * the views and then loads the gift list. Loading builds the pager pages with a blank page at each
 * end, the matching indicator dots and the pager adapter. Last comes a ChargeActionManager request
 * when BalanceService.isFirstCharge() is true. Helper listener classes reach the private state
 * through the static accessors at the end. selectGift and setAmount both end in refreshPrice, so
 * the price, bonus and recharge texts follow every change.
 */
package com.valnetec.coco.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FixedDialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import unnamed.ContactInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AmountClickListener;
import unnamed.AmountConfirmListener;
import unnamed.AmountDecreaseListener;
import unnamed.GiftAmountWatcher;
import unnamed.BalanceService;
import unnamed.ChargeActionManager;
import unnamed.ConfigApi;
import unnamed.ContactService;
import unnamed.DensityUtils;
import unnamed.FirstChargeCallback;
import unnamed.GiftConfigErrorListener;
import unnamed.GiftConfigManager;
import unnamed.GiftMessageInfo;
import unnamed.GiftOrderInfo;
import unnamed.GiftPageGridAdapter;
import unnamed.GiftConfigItem;
import unnamed.GiftPickListener;
import unnamed.GiftPageIndicatorListener;
import unnamed.GiftSendListener;
import unnamed.PageSelectRunnable;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator;
import unnamed.ToastUtil;
import unnamed.ViewListPagerAdapter;

public class BuyGiftDialogFragment extends FixedDialogFragment {
    private static final String TAG = BuyGiftDialogFragment.class.getSimpleName();
    private String name;
    private int sendId;
    private boolean isLeader = false;

    private View confirmLayout;
    private TextView titleView;
    private TextView priceView;
    private TextView amountView;
    private TextView value1View;
    private TextView value2View;
    private TextView value3View;
    private TextView hintView;
    private TextView balanceView;
    private TextView rechargeView;
    private TextView decreaseView;
    private ImageView plusView;
    private LinearLayout indicatorLayout;
    private ArrayList<ImageView> indicatorViews;
    private ViewPager giftPager;
    private List<List<GiftConfigItem>> giftPages;
    private ArrayList<View> pageViews;
    private ArrayList<GiftPageGridAdapter> gridAdapters;

    private GiftConfigItem selectedGift;
    private View selectedView;

    private boolean enabled = true;

    private String rid;
    private HashMap extras;
    private GiftSendListener sendCallback;

    /**
     * Shows the dialog at once instead of returning it. The callback is kept in a plain field, so
     * only this instance holds it. The other values go into the argument bundle, which onCreate
     * reads back.
     */
    public static void newInstance(String name, int sendId, boolean isLeader, String rid, FragmentActivity fragmentActivity, HashMap extra, GiftSendListener callback) {
        final BuyGiftDialogFragment fragment = new BuyGiftDialogFragment();
        fragment.setSendCallback(callback);

        final Bundle args = new Bundle();
        args.putString("name", name);
        args.putInt("sendid", sendId);
        args.putBoolean("isLeader", isLeader);
        args.putString("rid", rid);
        args.putSerializable("HashMap", extra);
        fragment.setArguments(args);
        fragment.show(fragmentActivity.getSupportFragmentManager(), "BuyGiftDialogFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setStyle(STYLE_NORMAL, R.style.CommonDialog);
        this.sendId = getArguments().getInt("sendid");
        this.name = getArguments().getString("name");
        this.isLeader = getArguments().getBoolean("isLeader");
        this.rid = getArguments().getString("rid");
        this.extras = (HashMap) getArguments().getSerializable("HashMap");
    }

    @Override
    public void onStart() {
        super.onStart();

        final Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the window to full width with content height; with the bottom gravity set
            // in onCreateView this places the dialog along the screen's bottom edge.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setGravity(Gravity.BOTTOM);

        final View contentView = inflater.inflate(R.layout.gift_buy_dialog, container, false);
        // bindViews has to run first, because loadGiftConfig, reached through checkFirstCharge,
        // uses indicatorLayout and giftPager, which stay null until they are bound.
        bindViews(contentView);

        checkFirstCharge();
        return contentView;
    }

    /**
     * The gift list loads before the balance check, so the charge request is still made when
     * loading the gifts failed.
     */
    private void checkFirstCharge() {
        loadGiftConfig();
        final BalanceService balanceService = ServiceLocator.get(BalanceService.class);
        if (balanceService.isFirstCharge()) {
            // 首充
            ServiceLocator.get(ChargeActionManager.class).request("首充", new FirstChargeCallback(this, this));
        }
    }

    private void loadGiftConfig() {
        // A null or empty list shows an error dialog and returns early, which leaves giftPages,
        // pageViews and indicatorViews null.
        final List<GiftConfigItem> gifts = ServiceLocator.get(GiftConfigManager.class).getGifts();
        if (gifts == null || gifts.size() == 0) {
            // 加载礼物列表失败
            ToastUtil.showDialog(getActivity(), "提示", "加载礼物配置失败", new GiftConfigErrorListener(this));
            return;
        }
        this.giftPages = new ArrayList<List<GiftConfigItem>>();
        final int pageSize = 8;
        // Rounds up: 19 gifts give 19 / 8 = 2 with remainder 3, so pageCount is 3.
        int pageCount = gifts.size() / pageSize;
        if (gifts.size() % pageSize > 0) {
            pageCount++;
        }
        // Eight or fewer gifts go in as the list itself on one page. Otherwise each page is a
        // subList view of gifts; with 19 gifts the pages cover [0,8), [8,16) and [16,19), and the
        // last page takes what is left.
        if (gifts.size() <= pageSize) {
            giftPages.add(gifts);
        } else {
            for (int i = 1; i <= pageCount; i++) {
                if (i < pageCount) {
                    giftPages.add(gifts.subList((i - 1) * pageSize, i * pageSize));
                } else {
                    giftPages.add(gifts.subList((i - 1) * pageSize, gifts.size()));
                }
            }
        }

        // Order matters: createIndicator makes one dot per entry of pageViews, and bindPager hands
        // pageViews to the adapter.
        createPages();
        createIndicator();
        bindPager();
    }

    /**
     * Makes one 6dp dot per pager page, blank end pages included, so dot i matches pager position
     * i. Both end dots are GONE. Dot 1, the first gift page, starts as current with no padding;
     * every other dot gets 1dp padding.
     */
    private void createIndicator() {
        final int padding = DensityUtils.dip2px(1.0F);
        indicatorViews = new ArrayList<ImageView>();
        for (int i = 0; i < pageViews.size(); i++) {
            ImageView view = new ImageView(getActivity());
            view.setImageResource(R.drawable.point_normal);
            view.setPadding(padding, padding, padding, padding);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            params.leftMargin = DensityUtils.dip2px(3.0F);
            params.rightMargin = DensityUtils.dip2px(3.0F);
            params.width = DensityUtils.dip2px(6.0F);
            params.height = DensityUtils.dip2px(6.0F);
            indicatorLayout.addView(view, params);
            if (i == 0 || i == pageViews.size() - 1) {
                view.setVisibility(View.GONE);
            }
            if (i == 1) {
                view.setImageResource(R.drawable.point_current);
                view.setPadding(0, 0, 0, 0);
            }
            indicatorViews.add(view);
        }
        if (indicatorViews.size() <= 3) {
            // 只有一页内容时, 隐藏小圆点.
            indicatorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 选中一个礼物.
     */
    private void selectGift(GiftConfigItem gift, View view) {
        // A null view leaves the current selection unchanged, so a pick without a cell view is
        // ignored.
        if (view == null) {
            return;
        }
        // Clears the previous cell's highlight so that only one cell is highlighted at a time.
        if (selectedView != null) {
            selectedView.setBackgroundColor(Color.TRANSPARENT);
        }
        this.selectedGift = gift;
        this.selectedView = view;
        selectedView.setBackgroundColor(getActivity().getResources().getColor(R.color.background_light));
        // An expensive gift is locked to one: the amount resets to 1, the amount text stops taking
        // clicks and the plus button hides. Picking a cheaper gift afterwards enables both again
        // but keeps the current amount.
        if (gift.isExpensive()) {
            this.amountView.setText("1");
            this.amount = 1;
            this.amountView.setClickable(false);
            this.plusView.setVisibility(View.GONE);
        } else {
            this.amountView.setClickable(true);
            this.plusView.setVisibility(View.VISIBLE);
        }
        refreshPrice();
    }

    /**
     * Builds the page list: a transparent blank view, one GridView per gift page, then another
     * blank view, so gift page k sits at pager position k + 1. Only the first grid's adapter
     * preselects its first item. Every adapter reports picks through a GiftPickListener on this
     * fragment.
     */
    private void createPages() {
        this.pageViews = new ArrayList<View>();

        final View emptyView1 = new View(getActivity());
        emptyView1.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(emptyView1);

        gridAdapters = new ArrayList<GiftPageGridAdapter>();
        for (int i = 0; i < giftPages.size(); i++) {
            final GridView gridView = new GridView(getActivity());
            final GiftPageGridAdapter gridAdapter = new GiftPageGridAdapter(getActivity(), giftPages.get(i));
            if (i == 0) {
                gridAdapter.selectFirst();
            }
            gridAdapter.setItemClickListener(new GiftPickListener(this));
            gridView.setAdapter(gridAdapter);
            gridAdapters.add(gridAdapter);

            // Four columns with eight gifts per page lay out each full page as two rows.
            gridView.setNumColumns(4);
            gridView.setVerticalSpacing(DensityUtils.dip2px(12.0F));
            gridView.setGravity(Gravity.CENTER);
            gridView.setBackgroundColor(Color.TRANSPARENT);
            gridView.setCacheColorHint(Color.TRANSPARENT);
            gridView.setVerticalScrollBarEnabled(false);
            gridView.setPadding(DensityUtils.dip2px(12.0F), 0, DensityUtils.dip2px(12.0F), 0);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

            pageViews.add(gridView);
        }

        final View emptyView = new View(getActivity());
        emptyView.setBackgroundColor(Color.TRANSPARENT);
        pageViews.add(emptyView);
    }

    /**
     * Called only when the fragment is created from a layout tag, not when it is shown through
     * newInstance.
     */
    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        selectDefaultGift();
    }

    /**
     * The gift and cell last picked by selectDefaultGift; they stay set after the selection.
     */
    GiftConfigItem pendingGift = null;
    View pendingView = null;

    /**
     * Takes the first gift of the first page and, as its cell, the first child of the pager's
     * first child view. It needs giftPages filled and a pager that has children, which
     * selectDefaultGiftFor checks before calling.
     */
    private void selectDefaultGift() {
        if (getActivity() == null) {
            return;
        }
        pendingGift = this.giftPages.get(0).get(0);
        pendingView = ((ViewGroup) giftPager.getChildAt(0)).getChildAt(0);
        if (pendingGift != null && pendingView != null) {
            selectGift(pendingGift, pendingView);
        }
    }

    /**
     * bindPager sets this to 0 while the pager shows position 1; afterwards only setCurrentPage
     * changes it.
     */
    private int currentPage = 0;

    private void bindPager() {
        giftPager.setAdapter(new ViewListPagerAdapter(pageViews));
        // Starts on position 1, the first gift page, skipping the leading blank view.
        giftPager.setCurrentItem(1);
        currentPage = 0;
        giftPager.setOnPageChangeListener(new GiftPageIndicatorListener(this));
        // Posting through the pager's queue with a 500 ms delay makes PageSelectRunnable run only
        // after onCreateView has returned the view.
        giftPager.postDelayed(new PageSelectRunnable(this), 500);
    }

    /**
     * pos is a pager position. The dot at that index becomes current with no padding, and every
     * other dot from index 1 up gets the normal image and 1dp padding. Dot 0 is never touched and
     * the last dot stays GONE; with 4 pager pages, pos 2 marks the second gift page.
     */
    public void updateIndicator(int pos) {
        int padding = DensityUtils.dip2px(1.0F);
        int index = 1;
        while (index < indicatorViews.size()) {
            if (pos == index) {
                indicatorViews.get(index).setPadding(0, 0, 0, 0);
                indicatorViews.get(index).setImageResource(R.drawable.point_current);
            } else {
                indicatorViews.get(index).setPadding(padding, padding, padding, padding);
                indicatorViews.get(index).setImageResource(R.drawable.point_normal);
            }
            index++;
        }
    }

    private int amount = 1; // 单次购买礼物数量

    private void bindViews(View rootView) {
        this.decreaseView = (TextView) rootView.findViewById(R.id.gift_buy_decrease);
        this.hintView = (TextView) rootView.findViewById(R.id.gift_buy_hint);

        this.confirmLayout = rootView.findViewById(R.id.gift_buy_confirm_btn);
        this.rechargeView = (TextView) rootView.findViewById(R.id.gift_buy_recharge_text);
        this.giftPager = (ViewPager) rootView.findViewById(R.id.gift_buy_viewpager);
        this.indicatorLayout = (LinearLayout) rootView.findViewById(R.id.gift_buy_list_indicator);

        this.plusView = (ImageView) rootView.findViewById(R.id.gift_buy_amount_plus);
        this.amountView = (TextView) rootView.findViewById(R.id.gift_buy_amount);

        this.balanceView = (TextView) rootView.findViewById(R.id.gift_buy_balance);
        // The balance is read once here. refreshPrice reads it again for the recharge text, but
        // this view is not updated again in this class.
        int balance = ServiceLocator.get(BalanceService.class).getBalance();
        balanceView.setText(String.format("余额 : %d", balance));

        this.priceView = (TextView) rootView.findViewById(R.id.gift_buy_price);
        this.value1View = (TextView) rootView.findViewById(R.id.gift_buy_value_1);
        this.value2View = (TextView) rootView.findViewById(R.id.gift_buy_value_2);
        this.value3View = (TextView) rootView.findViewById(R.id.gift_buy_value_3);
        this.titleView = (TextView) rootView.findViewById(R.id.gift_tobuy_title);

        // When ContactService knows sendId, the contact's show name replaces the passed name,
        // keeping the [主播] tag if the passed name carried it. An unknown contact keeps the passed
        // name.
        String contactName = this.name;
        ContactService manager = ServiceLocator.get(ContactService.class);
        ContactInfo info = manager.getContactInfo(sendId);
        if (info != null) {
            if (contactName != null && contactName.contains("[主播]")) {
                contactName = "[主播]" + info.getShowName();
            } else {
                contactName = info.getShowName();
            }
        }
        String title;
        // The leader flag puts the [房主] tag before the name.
        if (isLeader) {
            title = String.format("送给[房主] %s", contactName);
        } else {
            title = String.format("送给 %s", contactName);
        }
        this.titleView.setText(title);

        // The initial text is set before the watcher is attached, so it does not reach
        // GiftAmountWatcher.
        this.amountView.setText(String.format("%d", amount));
        this.amountView.addTextChangedListener(new GiftAmountWatcher(this));
        this.decreaseView.setOnClickListener(new AmountDecreaseListener(this));
        this.confirmLayout.setOnClickListener(new AmountConfirmListener(this));
        this.amountView.setOnClickListener(new AmountClickListener(this));
    }

    /**
     * Multiplies the selected gift's unit price and its three per-unit bonuses by amount. Bonuses
     * of zero or more get a '+' sign; price 10, intimacy 2 and amount 3 show 30 and +6. A balance
     * below the total switches the recharge text to the low-balance prompt. Nothing happens until
     * a gift is selected.
     */
    private void refreshPrice() {
        if (selectedGift == null) {
            return;
        }
        int price = selectedGift.getPrice() * amount;
        this.priceView.setText(String.valueOf(price));
        int value1 = amount * selectedGift.getIntimacy();
        if (value1 >= 0) {
            this.value1View.setText("+" + String.valueOf(value1));
        } else {
            this.value1View.setText(String.valueOf(value1));
        }
        int value2 = amount * selectedGift.getOwnerHonor();
        if (value2 >= 0) {
            this.value2View.setText("+" + String.valueOf(value2));
        } else {
            this.value2View.setText(String.valueOf(value2));
        }
        int value3 = amount * selectedGift.getCharm();
        if (value3 >= 0) {
            this.value3View.setText("+" + String.valueOf(value3));
        } else {
            this.value3View.setText(String.valueOf(value3));
        }

        final BalanceService balanceService = ServiceLocator.get(BalanceService.class);
        if (balanceService.getBalance() < price) {
            this.rechargeView.setText("余额不足，请充值");
        } else {
            this.rechargeView.setText("充值");
        }
    }

    public void setSendCallback(GiftSendListener callback) {
        this.sendCallback = callback;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Dropping the listener after closing means a send request that answers after the dialog
        // closed does not notify anyone.
        this.sendCallback = null;
    }

    // Accessors for the dialog's helper classes.
    public static GiftConfigItem getSelectedGift(BuyGiftDialogFragment fragment) {
        return fragment.selectedGift;
    }

    public static int getAmount(BuyGiftDialogFragment fragment) {
        return fragment.amount;
    }

    /** Sets the amount (at least 1), shows it and refreshes the price and bonuses. */
    public static void setAmount(BuyGiftDialogFragment fragment, int amount) {
        fragment.amount = Math.max(amount, 1);
        String text = String.valueOf(fragment.amount);
        // Writes only when the text differs, since setText fires the text watchers even for
        // unchanged text and GiftAmountWatcher would see this update again.
        if (!text.equals(fragment.amountView.getText().toString())) {
            fragment.amountView.setText(text);
        }
        fragment.refreshPrice();
    }

    public static void selectGiftFor(BuyGiftDialogFragment fragment, GiftConfigItem gift, View view) {
        fragment.selectGift(gift, view);
    }

    public static void selectDefaultGiftFor(BuyGiftDialogFragment fragment) {
        // Skips the default pick while the gift list failed to load or the pager has no children
        // yet, the cases selectDefaultGift cannot handle.
        if (fragment.giftPages != null && !fragment.giftPages.isEmpty() && fragment.giftPager.getChildCount() > 0) {
            fragment.selectDefaultGift();
        }
    }

    public static ViewPager getGiftPager(BuyGiftDialogFragment fragment) {
        return fragment.giftPager;
    }

    public static int getPageViewCount(BuyGiftDialogFragment fragment) {
        // The count includes the two blank end pages; it is 0 before createPages runs or when
        // loading failed.
        return fragment.pageViews == null ? 0 : fragment.pageViews.size();
    }

    public static void setCurrentPage(BuyGiftDialogFragment fragment, int page) {
        // Only the field changes; the pager and the dots are not moved.
        fragment.currentPage = page;
    }

    public static TextView getHintView(BuyGiftDialogFragment fragment) {
        return fragment.hintView;
    }

    /**
     * Sends amount of the selected gift to the contact in the room; the sender's listener hears of
     * the order and the dialog closes, or the failure is shown.
     */
    public static void sendGift(final BuyGiftDialogFragment fragment) {
        final GiftConfigItem gift = fragment.selectedGift;
        // enabled stays false while a request is in flight, so repeated confirm taps send only
        // once. Without a selection nothing is sent.
        if (gift == null || !fragment.enabled) {
            return;
        }
        fragment.enabled = false;
        ToastUtil.showLoading(fragment.getActivity());
        // The request carries the gift's item id, the receiver sendId, the amount, rid and the
        // extras map from the arguments.
        ServiceLocator.get(ConfigApi.class).fetchConfig(gift.getItemId(), fragment.sendId, fragment.amount, fragment.rid,
                fragment.extras, new ResultCallback3<GiftOrderInfo>(fragment) {
                    @Override
                    public void onResult(int code, String msg, GiftOrderInfo order) {
                        ToastUtil.dismissLoading();
                        // A non-zero code is a failure: the message is shown and the dialog is
                        // unlocked for another try. The loading view was already closed above.
                        if (code != 0) {
                            ToastUtil.showToast(String.format("赠送失败，原因 %s", msg));
                            fragment.enabled = true;
                            return;
                        }
                        // On success enabled stays false, because the dialog closes right after
                        // the listener gets the order and a JSON message built from the send
                        // details.
                        if (fragment.sendCallback != null) {
                            fragment.sendCallback.onGiftSent(order, GiftMessageInfo.toJson(fragment.sendId, fragment.amount,
                                    fragment.isLeader, fragment.name, gift.getItemId(), gift.getHonor(), 3));
                        }
                        fragment.dismiss();
                    }
                });
    }
}
