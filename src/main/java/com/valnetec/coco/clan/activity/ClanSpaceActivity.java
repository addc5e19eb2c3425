/*
 * Shows one clan's home page: a header with logo, background, name, member count, id and up to
 * three medals, then the member strip, the group, room and announcement sections, and links to the
 * clan's sub-screens. The clan uid comes from the "clan_uid" extra set by start. initViews first
 * fills the views from ClanService's own-clan info, then loadClanInfo asks ClanService for the
 * clan with that uid through a ClanInfoCallback. The clanInfo field is the shared state: the
 * static accessors let the callback and listener classes read or replace it and call updateViews,
 * which redraws every section from it. One EventListener is added to EventManager for four clan
 * event types in onCreate and removed in onDestroy.
 */
package com.valnetec.coco.clan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.clan.fragment.ClanMenuPop;
import com.valnetec.coco.ui.NotifyingScrollView;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.List;

import unnamed.UserManager;
import com.valnetec.core.manager.model.ClanInfo;
import com.valnetec.core.manager.model.ClanMemberInfo;
import unnamed.ClanService;
import unnamed.ClanHelper;
import unnamed.MedalUtils;
import unnamed.DensityUtil;
import unnamed.AccountInfo;
import unnamed.DateUtils;
import unnamed.EmojiParser;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.ImageLoadHelper;
import unnamed.LoadingDialogHelper;
import com.valnetec.core.manager.model.ClanMedalInfo;
import unnamed.ServiceLocator;
import unnamed.ContactService;
import unnamed.ClanEventListener;
import unnamed.BackClickListener;
import unnamed.ScrollChangedListener;
import unnamed.ClanInfoCallback;
import unnamed.MemberClickListener;
import unnamed.ClanGroupClickListener;
import unnamed.RoomClickListener;
import unnamed.MenuItemListener;
import unnamed.ShowMenuRunnable;

public class ClanSpaceActivity extends BaseFinishActivity implements View.OnClickListener {

	/**
	 * The uid travels as an int extra under "clan_uid", the same key onCreate reads back.
	 */
	public static void start(Context context, int clanUid) {
		Intent intent = new Intent(context, ClanSpaceActivity.class);
		intent.putExtra("clan_uid", clanUid);
		context.startActivity(intent);
	}

	/**
	 * Stays -1 when the extra is missing, and loadClanInfo only sends a request for values above
	 * 0.
	 */
	private int clanUid = -1;//战队uid
	private ClanInfo clanInfo;//战队信息
	private CommonTitleBar titleBar;//顶部标题条
	private View titleBackground;//标题条背景
	private NotifyingScrollView scrollView;//竖直滚动视图
	private View titleCustomView;//标题条自定义布局
	private View contentView;
	private View announcementLayout;//公告
	private View groupLayout;//战队群组
	private View roomLayout;//战队房间
	private View unjoinLayout;//未加入战队的布局
	private TextView joinText;//点击加入战队
	private ImageView backgroundImage;//背景
	private ImageView logoImage;//logo
	private TextView clanNameText;//战队名
	private ImageView[] medalViews;//勋章
	private TextView memberNumText;//人数
	private TextView clanIdText;//战队号
	private TextView announcementTitleText;//公告标题
	private TextView announcementContentText;//公告内容
	private TextView announcementTimeText;//公告时间
	private ImageView groupLogoImage;//群组头像
	private TextView groupNameText;//群组名字
	private TextView groupMemberNumText;//群组人数
	private ImageView roomLogoImage;//房间头像
	private TextView roomNameText;//房间名字
	private TextView roomMemberNumText;//房间人数
	private LinearLayout memberContainer;//战队队员

	/**
	 * Only the member-strip rebuild in updateViews locks on this, so two rebuilds cannot
	 * interleave their removeAllViews and addView calls.
	 */
	private Object memberLock = new Object();

	/**
	 * Written and read only through the static accessors, which hand it to the listener classes.
	 */
	private int scrollOffset = 0;

	/**
	 * This one instance is added for four event types and removed by the same reference, so the
	 * add and remove calls must keep passing this field.
	 */
	EventListener clanEventListener = new ClanEventListener(this);

	// accessors used by the listener classes
	public static int setScrollOffset(ClanSpaceActivity activity, int offset) {
		// Returns the offset it stored, so a caller can assign and use the value in one
		// expression.
		activity.scrollOffset = offset;
		return offset;
	}

	public static CommonTitleBar getTitleBar(ClanSpaceActivity activity) {
		return activity.titleBar;
	}

	public static ClanInfo setClanInfo(ClanSpaceActivity activity, ClanInfo info) {
		activity.clanInfo = info;
		return info;
	}

	public static View getTitleBackground(ClanSpaceActivity activity) {
		return activity.titleBackground;
	}

	public static void refreshClanInfo(ClanSpaceActivity activity) {
		activity.loadClanInfo();
	}

	public static void refreshViews(ClanSpaceActivity activity) {
		activity.updateViews();
	}

	public static ClanInfo getClanInfo(ClanSpaceActivity activity) {
		return activity.clanInfo;
	}

	public static int getScrollOffset(ClanSpaceActivity activity) {
		return activity.scrollOffset;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clan_space);
		// With a translucent status bar the root stops fitting system windows, so the layout
		// reaches under the status bar and the title-background strip covers that area.
		if (isStatusBarSupported()) {
			setRootFitsSystemWindows(false);
		}
		// Read before initViews, because initViews calls loadClanInfo, which checks this uid.
		this.clanUid = getIntent().getIntExtra("clan_uid", -1);
		initViews();
		registerEvents();
	}

	@Override
	protected boolean isSliderEnabled() {
		return false;
	}

	@Override
	public void onDestroy() {
		unregisterEvents();
		super.onDestroy();
	}

	protected void initViews() {
		this.titleBar = ((CommonTitleBar) findViewById(R.id.clan_space_titlebar));
		// The title text, left divider and background all start fully transparent, while the back
		// icon keeps a partial alpha of 76 so it stays visible over the header image.
		this.titleBar.setMiddleTitle("");
		this.titleBar.setLeftImageClickListener(new BackClickListener(this));
		this.titleBar.setTitleBackgroudColor(R.color.theme_color);
		this.titleBar.setTitleAlpha(0);
		this.titleBar.setLeftDividerImageAlpha(0);
		this.titleBar.setLeftImageAlpha(76);
		this.titleBackground = findViewById(R.id.clan_space_title_bg);
		ViewGroup.LayoutParams lp = this.titleBackground.getLayoutParams();
		// The strip is exactly as tall as the status bar, and its background alpha starts at 0 to
		// match the transparent title bar.
		lp.height = DensityUtil.getStatusBarHeight(this);
		this.titleBackground.setLayoutParams(lp);
		this.titleBackground.setBackgroundColor(getResources().getColor(
				R.color.theme_color));
		this.titleBackground.getBackground().setAlpha(0);

		// Without a translucent status bar there is nothing under the status bar to tint, so the
		// strip is hidden.
		if (!isStatusBarSupported())
			this.titleBackground.setVisibility(View.GONE);
		this.scrollView = ((NotifyingScrollView) findViewById(R.id.clan_space_body));
		// Scroll changes go to ScrollChangedListener, which gets this activity and so the
		// scrollOffset, title bar and strip accessors.
		this.scrollView.setOnScrollChangedListener(new ScrollChangedListener(this));
		// Inflated against the title bar for its layout params but not attached; setMiddleView
		// adds it.
		this.titleCustomView = LayoutInflater.from(this).inflate(
				R.layout.layout_clan_space_title, this.titleBar, false);
		this.titleBar.setMiddleView(this.titleCustomView, true);
		this.titleCustomView.findViewById(R.id.clan_space_top_invite).setOnClickListener(this);
		this.titleCustomView.findViewById(R.id.clan_space_top_more).setOnClickListener(this);
		this.contentView = findViewById(R.id.clan_space_content);
		findViewById(R.id.clan_space_head).setOnClickListener(this);
		findViewById(R.id.clan_space_mytasks).setOnClickListener(this);
		findViewById(R.id.clan_space_photos).setOnClickListener(this);
		findViewById(R.id.clan_space_games).setOnClickListener(this);
		this.announcementLayout = findViewById(R.id.clan_space_announcement_layout);
		this.groupLayout = findViewById(R.id.clan_space_game_team_layout);
		this.roomLayout = findViewById(R.id.clan_space_game_room_layout);
		this.unjoinLayout = findViewById(R.id.clan_space_unjoin_layout);
		this.joinText = ((TextView) findViewById(R.id.clan_space_join_guild));
		findViewById(R.id.clan_space_announcement).setOnClickListener(this);
		this.backgroundImage = ((ImageView) findViewById(R.id.clan_space_bg));
		this.logoImage = ((ImageView) findViewById(R.id.clan_logo));
		this.logoImage.setOnClickListener(this);
		this.clanNameText = ((TextView) findViewById(R.id.clan_name));
		// There are exactly three medal slots; showMedals fills them in order and hides the unused
		// ones.
		this.medalViews = new ImageView[3];
		this.medalViews[0] = ((ImageView) findViewById(R.id.clan_space_medal_0));
		this.medalViews[1] = ((ImageView) findViewById(R.id.clan_space_medal_1));
		this.medalViews[2] = ((ImageView) findViewById(R.id.clan_space_medal_2));
		for (ImageView imageView : this.medalViews) {
			imageView.setOnClickListener(this);
		}
		this.memberNumText = ((TextView) findViewById(R.id.clan_space_guild_member_num));
		this.clanIdText = ((TextView) findViewById(R.id.clan_number));
		this.announcementTitleText = ((TextView) findViewById(R.id.clan_space_announcement_title));
		this.announcementContentText = ((TextView) findViewById(R.id.clan_space_announcement_content));
		this.announcementTimeText = ((TextView) findViewById(R.id.clan_space_announcement_time));
		this.groupLogoImage = ((ImageView) findViewById(R.id.clan_space_game_team_logo));
		this.groupNameText = ((TextView) findViewById(R.id.clan_space_game_team_name));
		this.groupMemberNumText = ((TextView) findViewById(R.id.clan_space_game_team_num));
		this.roomLogoImage = ((ImageView) findViewById(R.id.clan_space_game_room_logo));
		this.roomNameText = ((TextView) findViewById(R.id.clan_space_game_room_name));
		this.roomMemberNumText = ((TextView) findViewById(R.id.clan_space_game_room_num));
		this.memberContainer = ((LinearLayout) findViewById(R.id.clan_space_member_container));
		// The cached own-clan info is shown first. When clanUid names another clan, this is
		// replaced only after the load in loadClanInfo reaches this activity.
		this.clanInfo = ServiceLocator.get(ClanService.class).getMyClanInfo();
		updateViews();
		loadClanInfo();
	}

	/**
	 * The event type strings must match those in unregisterEvents exactly, or the listener stays
	 * registered after the activity is gone.
	 */
	private void registerEvents() {
		EventManager.getInstance().addListener(
				"com.valnetec.core.manager.event.ClanEvent.TYPE_ON_ANNOUNCEMENT_LIST_UPDATE",
				this.clanEventListener);
		EventManager.getInstance().addListener(
				"com.valnetec.core.manager.event.ClanEvent.TYPE_ON_CLAN_INFOR_UPDATE",
				this.clanEventListener);
		EventManager
				.getInstance()
				.addListener("com.valnetec.core.manager.event.ClanEvent.TYPE_ON_CLAN_MEMBER_LIST_UPDATE",
						this.clanEventListener);
		EventManager
				.getInstance()
				.addListener("com.valnetec.core.manager.event.ClanEvent.TYPE_ON_MEDAL_SHOW_HOME_CHANGE",
						this.clanEventListener);
	}

	private void unregisterEvents() {
		EventManager
				.getInstance()
				.removeListener("com.valnetec.core.manager.event.ClanEvent.TYPE_ON_ANNOUNCEMENT_LIST_UPDATE",
						this.clanEventListener);
		EventManager.getInstance().removeListener(
				"com.valnetec.core.manager.event.ClanEvent.TYPE_ON_CLAN_INFOR_UPDATE",
				this.clanEventListener);
		EventManager
				.getInstance()
				.removeListener("com.valnetec.core.manager.event.ClanEvent.TYPE_ON_CLAN_MEMBER_LIST_UPDATE",
						this.clanEventListener);
		EventManager
				.getInstance()
				.removeListener("com.valnetec.core.manager.event.ClanEvent.TYPE_ON_MEDAL_SHOW_HOME_CHANGE",
						this.clanEventListener);
	}

	/**
	 * A null clanInfo leaves the slots as they were. For example, two display medals show slots 0
	 * and 1 with their small icons and hide slot 2.
	 */
	private void showMedals(ClanInfo clanInfo) {
		if (clanInfo != null) {
			// MedalUtils picks which medals from the full list are shown; only the first three of
			// its result can appear.
			List medals = MedalUtils.getDisplayMedals(clanInfo.getMedalInfoList());
			for (int index = 0; index < this.medalViews.length; index++) {
				if (index < medals.size()) {
					this.medalViews[index].setVisibility(View.VISIBLE);
					ImageLoadHelper.displayImage(((ClanMedalInfo)medals.get(index))
							.getLittleIconUrl(), this.medalViews[index],
							R.color.default_image_bg);
				} else {
					this.medalViews[index].setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Asynchronous: the result comes back through ClanInfoCallback, which is given this activity
	 * and can update clanInfo and the views through the static accessors.
	 */
	private void loadClanInfo() {
		if (this.clanUid > 0) {
			ServiceLocator.get(ClanService.class).loadClanInfo(this.clanUid,
					new ClanInfoCallback(this, this));
		}
	}

	/**
	 * Every optional section is hidden first, so a repeat call cannot
	 * leave stale sections showing. A null clanInfo leaves all of them hidden.
	 */
	private void updateViews() {
		this.announcementLayout.setVisibility(View.GONE);
		this.groupLayout.setVisibility(View.GONE);
		this.roomLayout.setVisibility(View.GONE);
		// The "more" menu button is hidden here and shown again below only for members of the
		// clan.
		this.titleCustomView.findViewById(R.id.clan_space_top_more).setVisibility(View.GONE);

		this.unjoinLayout.setVisibility(View.GONE);
		if (this.clanInfo != null) {
			ImageLoadHelper.displayImage(this.clanInfo.getLogo(), this.logoImage,
					R.drawable.ic_clan_default_logo);
			ImageLoadHelper.displayImage(this.clanInfo.getBackground(), this.backgroundImage,
					R.drawable.ic_clan_default_background);
			this.clanNameText.setText(this.clanInfo.getClanName());
			// The count is followed by the character 人, so 12 members shows "12人".
			this.memberNumText.setText(this.clanInfo.getCurMemNum() + "人");
			this.clanIdText.setText("" + this.clanInfo.getClanId());
			if (this.clanInfo.getClanMemberInfoList() != null) {
				// The container is cleared and refilled inside one lock, so the strip shows
				// exactly one item per listed member whose status is not 99.
				synchronized (this.memberLock) {
					this.memberContainer.removeAllViews();
					// Fetched once before the loop and shared by every member's click listener.
					AccountInfo currentUser = ServiceLocator.get(
							UserManager.class).getCurrentUser();
					for (ClanMemberInfo member : this.clanInfo
							.getClanMemberInfoList()) {
						// Members with status 99 get no item at all.
						if (member.getMemStatus() != 99) {
							View view = LayoutInflater.from(this).inflate(
									R.layout.layout_clan_space_member_item,
									null);
							View statusLayout = view
									.findViewById(R.id.clan_member_status_layout);
							ImageView portraitView = (ImageView) view
									.findViewById(R.id.clan_member_portrait);
							ImageView statusView = (ImageView) view
									.findViewById(R.id.clan_member_status);
							ImageView authorityView = (ImageView) view
									.findViewById(R.id.clan_member_authority);
							TextView textView = (TextView) view
									.findViewById(R.id.clan_member_nickname);
							// Status 1 gets the online icon, white name and chairman badge, and
							// statuses 2 and 3 get the offline icon, grey name and position badge,
							// differing only in background. Any other status keeps the defaults
							// from the item layout.
							switch (member.getMemStatus()) {
							case 1:
								statusView
										.setImageResource(R.drawable.ic_clan_space_member_online);
								textView
										.setTextColor(getResources()
												.getColor(
														R.color.common_text_color_white));
								statusLayout
										.setBackgroundResource(R.drawable.bg_current_game_normal);
								authorityView
										.setImageResource(R.drawable.ic_chairman);
								break;
							case 2:
								statusView
										.setImageResource(R.drawable.ic_clan_space_member_offline);
								textView
										.setTextColor(getResources()
												.getColor(
														R.color.common_text_color_grey));
								statusLayout
										.setBackgroundResource(R.drawable.bg_current_game_grey);
								authorityView
										.setImageResource(R.drawable.ic_clan_member_position);
								break;
							case 3:
								statusView
										.setImageResource(R.drawable.ic_clan_space_member_offline);
								textView
										.setTextColor(getResources()
												.getColor(
														R.color.common_text_color_grey));
								statusLayout
										.setBackgroundResource(R.drawable.bg_current_game_offline);
								authorityView
										.setImageResource(R.drawable.ic_clan_member_position);
								break;
							}
							// The shown name comes from ContactService, which gets both the member
							// uid and the server nickname.
							textView
									.setText(ServiceLocator
											.get(ContactService.class)
											.getDisplayName(member
													.getMemberUid(),
													member
															.getNickName()));
							ImageLoadHelper.displayImage(
									member.getHeadImgUrl(),
									portraitView,
									R.drawable.ic_default_portrait1);
							// The item is inflated with a null parent, so its params have to be
							// set here.
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							// Zero margins keep the items packed side by side in the LinearLayout.
							params
									.setMargins(0, 0, 0, 0);
							view.setLayoutParams(params);
							view
									.setOnClickListener(new MemberClickListener(
											this, currentUser, member));
							this.memberContainer.addView(view);
						}
					}
				}
			}
			showMedals(this.clanInfo);
			// The group and room sections stay hidden, as set at the top, unless the clan has
			// group or room info.
			if (this.clanInfo.getClanGroupInfo() != null) {
				this.groupLayout.setVisibility(View.VISIBLE);
				ImageLoadHelper.displayImage(this.clanInfo.getClanGroupInfo().getLogo(), this.groupLogoImage,
						R.drawable.ic_clan_game_team_default_logo);
				this.groupNameText.setText(this.clanInfo.getClanGroupInfo().getGroup_name());
				this.groupMemberNumText.setText(""
						+ this.clanInfo.getClanGroupInfo().getCur_mem_num());
				this.groupLayout.setOnClickListener(new ClanGroupClickListener(this));
			}
			if (this.clanInfo.getClanRoomInfo() != null) {
				this.roomLayout.setVisibility(View.VISIBLE);
				ImageLoadHelper.displayImage(this.clanInfo.getClanRoomInfo().getRoomLogo(), this.roomLogoImage,
						R.drawable.ic_default_portrait1);
				this.roomNameText.setText(this.clanInfo.getClanRoomInfo().getRoomName());
				this.roomMemberNumText
						.setText(""
								+ this.clanInfo.getClanRoomInfo().getMemberNum());
				this.roomLayout.setOnClickListener(new RoomClickListener(this));
			}
			// This local shadows the field and holds the user's own clan. It is used only to
			// decide whether the join prompt appears.
			ClanInfo clanInfo = ServiceLocator.get(ClanService.class).getMyClanInfo();
			// Members see the announcement section and the "more" button. For non-members, the
			// join prompt appears only when the user has no clan of their own.
			if (this.clanInfo.getInClan()) {
				this.announcementLayout.setVisibility(View.VISIBLE);
				this.titleCustomView.findViewById(R.id.clan_space_top_more).setVisibility(View.VISIBLE);
				// Without a post, the announcement section just made visible is hidden again.
				if (this.clanInfo.getClanPost() != null) {
					this.announcementTitleText.setText(this.clanInfo.getClanPost().getTitle());
					SpannableString spannable = EmojiParser.getInstance()
							.parseEmoji(this, this.clanInfo.getClanPost().getContent());
					this.announcementContentText.setText(spannable);
					// The post's open time is parsed with the full date-time pattern and shown as
					// date only, with dots as separators.
					String timeText = DateUtils
							.format(DateUtils.parse(this.clanInfo.getClanPost().getOpenTime(),
									"yyyy-MM-dd HH:mm:ss"), "yyyy.MM.dd");
					this.announcementTimeText.setText(timeText);
				} else {
					this.announcementLayout.setVisibility(View.GONE);
				}
			} else if (clanInfo == null) {
				this.unjoinLayout.setVisibility(View.VISIBLE);
				this.joinText.setOnClickListener(this);
			}
		}
	}

	/**
	 * A new ClanMenuPop is made on every call and stored in menuPop before the delayed runnable is
	 * posted, so getMenuPop returns this instance when the runnable runs.
	 */
	private void showMenu() {
		ClanMenuPop pop = new ClanMenuPop();
		this.menuPop = pop;
		pop.setMenuListener(new MenuItemListener(this));
		// The runnable is posted on the title background view with a 400 ms delay rather than run
		// at once.
		this.titleBackground.postDelayed(new ShowMenuRunnable(this), 400L);
	}

	@Override
	public void onClick(View v) {
		// Taps on the clan logo, medals, announcement and join text need clanInfo, and most of
		// those branches do nothing while it is null.
		switch (v.getId()) {
		case R.id.clan_space_top_invite:
			// Invite opens only for a loaded clan with a positive uid and a non-empty name, and
			// passes the clan id, not the uid.
			if ((this.clanInfo != null) && (this.clanInfo.getClanUid() > 0)
					&& (!TextUtils.isEmpty(this.clanInfo.getClanName()))) {
				ClanInviteActivity.start(this, this.clanInfo.getClanId(),
						this.clanInfo.getClanName());
			}
			break;
		case R.id.clan_space_top_more:
			showMenu();
			break;
		case R.id.clan_logo:
			if (this.clanInfo != null) {
				ClanInfoActivity.start(this, this.clanInfo);
			}
			break;
		case R.id.clan_space_head:
			// Non-members, and taps before clanInfo is loaded, only get the "加入战队后查看" message
			// instead of the announcement list.
			if ((this.clanInfo != null) && (this.clanInfo.getInClan())) {
				AnnouncementListActivity.start(this, this.clanUid);
			} else {
				LoadingDialogHelper.show("加入战队后查看");
			}
			break;
		case R.id.clan_space_mytasks:
			// Opens the member list in "normal" mode for the uid from the intent, even before
			// clanInfo has loaded.
			ClanMemberListActivity.launch(this, "normal", this.clanUid);
			break;
		case R.id.clan_space_photos:
			GalleryListActivity.start(this, this.clanUid);
			break;
		case R.id.clan_space_medal_0:
		case R.id.clan_space_medal_1:
		case R.id.clan_space_medal_2:
			// Any of the three medal slots opens the same list with the clan's full medal list,
			// not only the displayed ones.
			if ((this.clanInfo != null) && (this.clanInfo.getClanUid() > 0)) {
				ClanMedalListActivity.launch(this, this.clanInfo.getClanUid(),
						this.clanInfo.getInClan(), this.clanInfo.getMedalInfoList());
			}
			break;
		case R.id.clan_space_games:
			// Members open the games list with -9999 instead of the clan uid. Everyone else,
			// including taps before clanInfo loads, passes clanUid.
			if ((this.clanInfo != null) && (this.clanInfo.getInClan())) {
				ClanGamesListActivity.start(this, -9999);
			} else {
				ClanGamesListActivity.start(this, this.clanUid);
			}
			break;
		case R.id.clan_space_announcement:
			if (this.clanInfo != null) {
				// The post can be null here; this branch checks only clanInfo.
				AnnouncementDetailActivity.start(this, this.clanInfo.getClanPost());
			}
			break;
		case R.id.clan_space_join_guild:
			// Uses the uid from the intent, not clanInfo, so it works before the load finishes.
			ClanHelper.joinClan(this, this.clanUid);
			break;
		}
	}


	/**
	 * Null until showMenu first runs; each later call replaces it.
	 */
	private ClanMenuPop menuPop;

	public static ClanMenuPop getMenuPop(ClanSpaceActivity activity) {
		return activity.menuPop;
	}
}
