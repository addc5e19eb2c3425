/*
 * Shows a bottom-anchored dialog for sending a gift to one recipient, with a pager of three gift
 * shelves (diamond, gold, owned) and matching tabs. newInstance writes the recipient data into the
 * arguments, and onCreate reads it back. onCreateView binds the views, builds the pager, starts
 * the tip and gift-config requests and registers two event listeners, which onDestroyView removes
 * before clearing ConfigApi's config. A selection is applied by loadSelectedGift, which reads
 * ConfigApi's default config and then calls updatePrices to redraw the totals and choose the send
 * button's listener for the current tab. Public static accessors give code outside the class reach
 * to the private fields and methods.
 */
package com.valnetec.common.gift;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;
import com.valnetec.common.ui.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AccountApi;
import unnamed.ChargeActionManager;
import unnamed.ConfigApi;
import unnamed.ContactInfo;
import unnamed.ContactService;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.GiftBuyCallback;
import unnamed.GiftConfigCallback;
import unnamed.GiftConfigItem;
import unnamed.GiftCountClickListener;
import unnamed.GiftDialogClickListener;
import unnamed.GiftDialogClickListener2;
import unnamed.GiftDialogDismissListener;
import unnamed.GiftDialogRefreshListener;
import unnamed.GiftPageChangeListener;
import unnamed.GiftPagerAdapter;
import unnamed.GiftSendCallback2;
import unnamed.GiftSendListener;
import unnamed.GiftShopClickListener;
import unnamed.GiftTabClickListener;
import unnamed.GiftTabClickListener2;
import unnamed.GiftTabClickListener3;
import unnamed.GiftTipCallback;
import unnamed.ImageLoadHelper;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;

public class BuyGiftDialogFragment extends FixedDialogFragment {

	private TextView sendButton;
	private LinearLayout imageLayout;
	private ImageView numImage, diamondIcon;
	private TextView sendToText, leftMoney, numText;
	private TextView giftSumPrice, intimacyNum, honorNum, charmNum;
	private GiftSendListener listener;
	private int sendId;

	private String name, rid, headUrl;
	private boolean isLeader = false;// 是否房主
	/**
	 * Read and written in the shown code only through the static isReadyToSend and setReadyToSend
	 * accessors.
	 */
	private boolean readyToSend = true;

	private GiftConfigItem selectedGift;
	GiftConfigItem pendingGift = null;
	View pendingView = null;

	// 三个页面的TAB
	private TextView diamondTab, goldTab, existTab;
	private View balanceLayout;// 余额和充值
	private View chargeLayout;// 余额和充值

	private View contentView;

	private TextView chargeText;
	private TextView chargeTips;

	private CustomViewPager giftViewPager;
	private FragmentPagerAdapter pagerAdapter;
	private GiftShelfFragment diamondShelf, goldShelf;
	private ExistShelfFragment existShelf;
	private List<Fragment> fragments = new ArrayList<Fragment>();

	private static final String TAG = BuyGiftDialogFragment.class
			.getSimpleName();

	// pager的页数
	public static int TAB_DIAMOND = 0;
	public static int TAB_GOLD = 1;
	public static int TAB_EXIST = 2;

	private HashMap extraMap;// 额外的参数

	/**
	 * The listener objects are kept in fields so that unregisterListeners can pass the same
	 * instances that registerListeners added.
	 */
	private EventListener dismissListener = new GiftDialogDismissListener(this);

	private EventListener giftChangedListener = new GiftDialogRefreshListener(
			this);
	private View.OnClickListener sendClickListener = new GiftDialogClickListener(
			this);
	private View.OnClickListener existSendClickListener = new GiftDialogClickListener2(
			this);

	/** 连发数量 */
	private int amount = 1;

	/**
	 * Returns the value it stores so it can be used inline; the totals on screen change only when
	 * updatePrices runs afterwards.
	 */
	public static int setAmount(BuyGiftDialogFragment fragment, int amount) {
		fragment.amount = amount;
		return amount;
	}

	public static String getLogTag() {
		return TAG;
	}

	/**
	 * Static bridges like this one let code outside the class call private methods or read private
	 * fields of a given fragment.
	 */
	public static void callLoadSelectedGift(BuyGiftDialogFragment fragment) {
		fragment.loadSelectedGift();
	}

	public static boolean setReadyToSend(BuyGiftDialogFragment fragment,
			boolean readyToSend) {
		fragment.readyToSend = readyToSend;
		return readyToSend;
	}

	public static TextView getChargeTips(BuyGiftDialogFragment fragment) {
		return fragment.chargeTips;
	}

	public static CustomViewPager getGiftViewPager(
			BuyGiftDialogFragment fragment) {
		return fragment.giftViewPager;
	}

	public static TextView getDiamondTab(BuyGiftDialogFragment fragment) {
		return fragment.diamondTab;
	}

	public static TextView getGoldTab(BuyGiftDialogFragment fragment) {
		return fragment.goldTab;
	}

	public static TextView getExistTab(BuyGiftDialogFragment fragment) {
		return fragment.existTab;
	}

	public static GiftConfigItem getSelectedGift(BuyGiftDialogFragment fragment) {
		return fragment.selectedGift;
	}

	public static boolean isReadyToSend(BuyGiftDialogFragment fragment) {
		return fragment.readyToSend;
	}

	public static int getAmount(BuyGiftDialogFragment fragment) {
		return fragment.amount;
	}

	public static TextView getNumText(BuyGiftDialogFragment fragment) {
		return fragment.numText;
	}

	public static void callUpdatePrices(BuyGiftDialogFragment fragment) {
		fragment.updatePrices();
	}

	public static void callSendGiftByType(BuyGiftDialogFragment fragment) {
		fragment.sendGiftByType();
	}

	public static void callSendGift(BuyGiftDialogFragment fragment) {
		fragment.sendGift();
	}

	public static GiftSendListener getListener(BuyGiftDialogFragment fragment) {
		return fragment.listener;
	}

	public static int getSendId(BuyGiftDialogFragment fragment) {
		return fragment.sendId;
	}

	public static boolean isLeader(BuyGiftDialogFragment fragment) {
		return fragment.isLeader;
	}

	public static String getName(BuyGiftDialogFragment fragment) {
		return fragment.name;
	}

	public static List getFragments(BuyGiftDialogFragment fragment) {
		return fragment.fragments;
	}

	public static TextView getLeftMoney(BuyGiftDialogFragment fragment) {
		return fragment.leftMoney;
	}

	public static View getBalanceLayout(BuyGiftDialogFragment fragment) {
		return fragment.balanceLayout;
	}

	public static TextView getChargeText(BuyGiftDialogFragment fragment) {
		return fragment.chargeText;
	}

	public static View getChargeLayout(BuyGiftDialogFragment fragment) {
		return fragment.chargeLayout;
	}

	/*
	 * 显示送礼对话框
	 */
	public static void newInstance(String headUrl, String name, int sendid,
			boolean isLeader, String rid, FragmentActivity activity,
			HashMap extraMap, GiftSendListener listener) {
		// The listener goes straight into a field, not into the Bundle, so it is not part of the
		// saved arguments.
		BuyGiftDialogFragment f = new BuyGiftDialogFragment();
		f.setListener(listener);
		Bundle args = new Bundle();
		// These keys must match the ones onCreate reads back: "name", "sendid", "isLeader", "rid",
		// "headurl" and "HashMap".
		args.putString("name", name);
		args.putInt("sendid", sendid);
		args.putBoolean("isLeader", isLeader);
		args.putString("rid", rid);
		args.putString("headurl", headUrl);
		args.putSerializable("HashMap", extraMap);
		f.setArguments(args);
		f.show(activity.getSupportFragmentManager(), "BuyGiftDialogFragment");
	}

	public BuyGiftDialogFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NORMAL,
				R.style.Bottom_top_dialog_style);
		// Needs the arguments from newInstance, because getArguments() is dereferenced without a
		// check; a missing key yields Bundle's default (0, false or null).
		this.sendId = getArguments().getInt("sendid");
		this.name = getArguments().getString("name");
		this.isLeader = getArguments().getBoolean("isLeader");
		this.rid = getArguments().getString("rid");
		this.headUrl = getArguments().getString("headurl");
		this.extraMap = (HashMap) getArguments().getSerializable("HashMap");
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog d = getDialog();
		if (d != null) {
			// Runs in onStart, once the dialog window exists, and widens it to full width with a
			// height that wraps the content.
			d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getDialog().getWindow().setGravity(Gravity.BOTTOM);
		contentView = inflater.inflate(R.layout.dialog_fragment_buy_gift,
				container, false);
		// bindViews must run before setupViewPager, which calls setSelected on the tab views bound
		// here; data loading and listener registration come after both.
		this.bindViews(contentView);
		setupViewPager(contentView);
		// 获取礼物数据
		loadGiftData();
		registerListeners();
		return contentView;
	}

	private void registerListeners() {
		// These event names must match the ones in unregisterListeners, or the listeners stay
		// registered after the view is gone.
		EventManager.getInstance().register(
				"com.valnetec.core.manager.event.GiftEvent.TYPE_ON_SELECTED_GIFT_CHANGED",
				giftChangedListener);
		EventManager.getInstance().register(
				"com.valnetec.core.manager.event.GiftEvent.TYPE_ON_DISMISS_DIALOG",
				dismissListener);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unregisterListeners();
		// Clears ConfigApi's cached config after unregistering, so no refresh event can reach this
		// dialog once the config is cleared.
		ServiceLocator2.get(ConfigApi.class).clearConfig();
	}

	private void unregisterListeners() {
		EventManager.getInstance().unregister(
				"com.valnetec.core.manager.event.GiftEvent.TYPE_ON_SELECTED_GIFT_CHANGED",
				giftChangedListener);
		EventManager.getInstance().unregister(
				"com.valnetec.core.manager.event.GiftEvent.TYPE_ON_DISMISS_DIALOG",
				dismissListener);
	}

	private void loadGiftData() {
		AccountApi accountapi = ServiceLocator2.get(AccountApi.class);
		// The first-charge tip is requested only for an active account; the gift config is fetched
		// in every case.
		if (accountapi.isAccountActive()) {
			// 获取首充提示
			ServiceLocator2.get(ChargeActionManager.class).getCommonConfig("首充",
					new GiftTipCallback(this, this));
		}
		ServiceLocator2.get(ConfigApi.class).fetchAllConfig(
				new GiftConfigCallback(this, this));
	}

	private void loadSelectedGift() {
		// Uses ConfigApi's current default config as the selection; on null, the fields and views
		// keep their earlier state.
		selectedGift = ServiceLocator2.get(ConfigApi.class).getDefaultConfig();
		if (selectedGift != null) {
			// An expensive gift locks the count at 1 and hides the count arrow; other gifts make
			// the count clickable again.
			if (selectedGift.isExpensive()) {
				numText.setText("1");
				amount = 1;
				numText.setClickable(false);
				numImage.setVisibility(View.GONE);
			} else {
				numText.setClickable(true);
				numImage.setVisibility(View.VISIBLE);
			}
			// A price type of 2 shows the gold coin icon, and any other value shows the diamond
			// icon.
			if (selectedGift.getPriceType() == 2) {
				diamondIcon.setImageResource(R.drawable.icon3_jinbi);
			} else {
				diamondIcon.setImageResource(R.drawable.icon3_zuanshi);
			}
			updatePrices();
		}
	}

	@Override
	public void onInflate(Activity activity, AttributeSet attrs,
			Bundle savedInstanceState) {
		super.onInflate(activity, attrs, savedInstanceState);
	}

	private void bindViews(View rootView) {
		this.sendButton = (TextView) rootView.findViewById(R.id.send);
		this.chargeTips = (TextView) rootView.findViewById(R.id.charge_tips);
		this.chargeLayout = rootView.findViewById(R.id.charge_layout);
		this.chargeText = (TextView) rootView.findViewById(R.id.charge_text);
		/* 三个tab处理 */
		diamondTab = (TextView) rootView.findViewById(R.id.diamond_tab);
		goldTab = (TextView) rootView.findViewById(R.id.gold_tab);
		existTab = (TextView) rootView.findViewById(R.id.exsit_tab);
		diamondTab.setOnClickListener(new GiftTabClickListener(this));
		goldTab.setOnClickListener(new GiftTabClickListener2(this));
		existTab.setOnClickListener(new GiftTabClickListener3(this));

		ImageView headView = (ImageView) rootView.findViewById(R.id.head);
		ImageLoadHelper.displayThumbnail(headUrl, headView,
				R.drawable.head_unkonw_r);
		imageLayout = (LinearLayout) rootView.findViewById(R.id.iv_image);
		numImage = (ImageView) rootView.findViewById(R.id.num_img);
		diamondIcon = (ImageView) rootView.findViewById(R.id.diamond_icon1);
		numText = (TextView) rootView.findViewById(R.id.num_text);
		leftMoney = (TextView) rootView.findViewById(R.id.left_money);
		balanceLayout = rootView.findViewById(R.id.balance_layout);
		// The balance is read once, when the views are bound; for example, a count of 120 is shown
		// as "余额 : 120".
		int balance = ServiceLocator2.get(AccountApi.class)
				.getAccountCount();
		leftMoney.setText(String.format("余额 : %d", balance));
		giftSumPrice = (TextView) rootView.findViewById(R.id.gift_sum_price);
		intimacyNum = (TextView) rootView.findViewById(R.id.intimacy_num);
		honorNum = (TextView) rootView.findViewById(R.id.honor_num);
		charmNum = (TextView) rootView.findViewById(R.id.charm_num);

		sendToText = (TextView) rootView.findViewById(R.id.send_to_text);
		ContactInfo contactInfo = ServiceLocator2.get(ContactService.class)
				.getContact(sendId);
		// Starts from the name in the arguments, and uses the contact's show name instead whenever
		// a contact is found for sendId.
		String displayName = name;
		if (contactInfo != null) {
			if (displayName != null && displayName.contains("[主播]")) {
				displayName = contactInfo.getShowName();
			} else {
				displayName = contactInfo.getShowName();
			}
		}
		// The room owner gets the "[房主]" prefix in the recipient line.
		String sendToMsg = isLeader ? String.format("送给[房主] %s", displayName)
				: String.format("送给 %s", displayName);
		sendToText.setText(sendToMsg);
		numText.setText(String.format("%d", amount));
		sendButton.setOnClickListener(sendClickListener);
		chargeLayout.setOnClickListener(new GiftShopClickListener(this));
		numText.setOnClickListener(new GiftCountClickListener(this));
	}

	/** True while a send waits for its answer, so a second tap sends no second order. */
	public boolean sending;

	/* 发送礼物 */
	private void sendGift() {
		GiftConfigItem item = selectedGift;
		// Returns while an earlier send is in flight; sending is set only when a request is
		// actually made, so a null selection leaves it false.
		if (sending) {
			return;
		}
		ToastDialogUtil.showLoading(getActivity());
		Log.d(TAG, "" + amount);
		if (item != null) {
			sending = true;
			// Sends the item id, recipient id, count, rid and extra map; the callback receives the
			// item that was chosen at tap time.
			ServiceLocator2.get(ConfigApi.class).fetchConfig(item.getItemId(),
					sendId, amount, rid, extraMap,
					new GiftSendCallback2(this, getActivity(), item));
		}
	}

	private void sendGiftByType() {
		GiftConfigItem item = selectedGift;
		// Same guard as sendGift; this path calls fetchConfigWithLimit, which also gets the price
		// type, and reports to GiftBuyCallback.
		if (sending) {
			return;
		}
		ToastDialogUtil.showLoading(getActivity());
		Log.d(TAG, "" + amount);
		if (item != null) {
			sending = true;
			ServiceLocator2.get(ConfigApi.class).fetchConfigWithLimit(
					item.getItemId(), sendId, amount, rid, extraMap,
					item.getPriceType(),
					new GiftBuyCallback(this, getActivity(), item));
		}
	}

	/**
	 * 初始化页面
	 */
	private void setupViewPager(View rootView) {
		giftViewPager = (CustomViewPager) rootView
				.findViewById(R.id.gift_viewpager);
		// The shelves are added in the order diamond, gold, owned, so their list indices equal
		// TAB_DIAMOND, TAB_GOLD and TAB_EXIST.
		diamondShelf = new DiamondShelfFragment();
		goldShelf = new GoldShelfFragment();
		existShelf = new ExistShelfFragment();
		fragments.add(diamondShelf);
		fragments.add(goldShelf);
		fragments.add(existShelf);
		giftViewPager.setScrollEnabled(true);
		pagerAdapter = new GiftPagerAdapter(this,
				getChildFragmentManager());
		giftViewPager.setAdapter(pagerAdapter);
		// A limit of 3 covers all three pages, so ViewPager keeps every shelf's view alive while
		// paging.
		giftViewPager.setOffscreenPageLimit(3);
		// Starts on the diamond page, and marks only the diamond tab as selected to match.
		giftViewPager.setCurrentItem(TAB_DIAMOND);
		diamondTab.setSelected(true);
		goldTab.setSelected(false);
		existTab.setSelected(false);

		giftViewPager.addOnPageChangeListener(new GiftPageChangeListener(this));
	}

	private void updatePrices() {
		if (selectedGift != null) {
			int giftPrice;
			// The total is count times the unit price, using the gold price for price type 2: for
			// example, count 10 at a gold price of 5 shows "50".
			if (selectedGift.getPriceType() == 2) {
				giftPrice = amount * selectedGift.getGoldPrice();
			} else {
				giftPrice = amount * selectedGift.getPrice();
			}
			giftSumPrice.setText(String.valueOf(giftPrice));
			// Zero and positive gains get a "+" prefix (count 3 with intimacy 2 shows "+6"), while
			// negative values keep their own minus sign; honor and charm also get " /" appended.
			int intimacy = amount * selectedGift.getIntimacy();
			if (intimacy >= 0) {
				intimacyNum.setText("+" + String.valueOf(intimacy));
			} else {
				intimacyNum.setText(String.valueOf(intimacy));
			}
			int honor = amount * selectedGift.getOwnerHonor();
			if (honor >= 0) {
				honorNum.setText("+" + String.valueOf(honor) + " /");
			} else {
				honorNum.setText(String.valueOf(honor) + " /");
			}
			int charm = amount * selectedGift.getCharm();
			if (charm >= 0) {
				charmNum.setText("+" + String.valueOf(charm) + " /");
			} else {
				charmNum.setText(String.valueOf(charm) + " /");
			}
			// The owned tab gets its own send listener; this choice is refreshed only when
			// updatePrices runs.
			if (giftViewPager.getCurrentItem() == TAB_EXIST) {
				sendButton.setOnClickListener(existSendClickListener);

			} else {
				sendButton.setOnClickListener(sendClickListener);

			}
			// The charge button reads "兑换" for price type 2 and "充值" for any other type.
			if (selectedGift.getPriceType() == 2) {
				chargeText.setText("兑换");
			} else {
				chargeText.setText("充值");

			}
		}
	}

	public void setListener(GiftSendListener listener) {
		this.listener = listener;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Cleared after dismissal, so getListener returns null from then on.
		listener = null;
	}

}
