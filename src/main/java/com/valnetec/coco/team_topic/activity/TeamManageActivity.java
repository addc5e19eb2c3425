/*
 * Team management screen. onCreate reads team_id and role, shows the two admin rows only for
 * TeamService.ROLE_OWNER, and wires the row click listeners. loadTeamInfo then binds whatever
 * TeamService has cached and requests fresh info, which returns through onTeamInfoLoaded and is
 * bound again. bindTeamInfo fills the name, logo and game-link listener, and classifies the team
 * as talk_type or game_type from its first category. The public getters expose teamId, teamInfo,
 * teamType and gameId as they stand after the last bind.
 */
package com.valnetec.coco.team_topic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import org.json.JSONException;

import unnamed.AdminItemOneListener;
import unnamed.AdminItemTwoListener;
import unnamed.AppLog;
import unnamed.BasicInfoClickListener;
import unnamed.GameInfo;
import unnamed.GameLinkClickListener;
import com.valnetec.core.manager.impl.GameManager;
import unnamed.ImageLoadHelper;
import unnamed.BackClickListener;
import unnamed.MoreItemOneListener;
import unnamed.MoreItemThreeListener;
import unnamed.MoreItemTwoListener;
import unnamed.ServiceLocator;
import unnamed.TeamInfo2;
import unnamed.TeamInfoCallback;
import unnamed.TeamService;
import unnamed.TypeRowClickListener;

public class TeamManageActivity extends BaseFinishActivity {
	
	public final String TAG = TeamManageActivity.class.getSimpleName();			
	private int teamId;
	private int role;
	private View groupInfoView;
	private ImageView logoImage;
	private View typeRow;
	private TextView typeLabel;
	private ImageView typeIcon;
	private TextView typeNameText;
	private TextView nameText;
	private TextView titleText;
	private View adminItemOne;
	private View adminItemTwo;
	private View moreItemOne;
	private View moreItemTwo;
	private View moreItemThree;
	private View gameLinkView;
	private String teamType = null;
	private int gameId = -1;
	private TeamInfo2 teamInfo = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// role comes from the extras; the owner role unlocks the admin items below.
		teamId = getIntent().getExtras().getInt("team_id");
		// A missing role extra reads as 0.
		role=getIntent().getExtras().getInt("role");
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_team_manage);
		initTitleBar();
		initViews();
		loadTeamInfo();
	}

	protected void initTitleBar() {
		CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.common_title);
		titleBar.setMiddleTitle("圈子管理");
		titleBar.setLeftImageClickListener(new BackClickListener(this));
	}

	protected void initViews() {
		titleText = (TextView) findViewById(R.id.title_item_two_text);
		groupInfoView = findViewById(R.id.intro_item);
		this.logoImage = (ImageView) findViewById(R.id.team_logo_image);
		this.gameLinkView = findViewById(R.id.game_link);
		this.adminItemOne = findViewById(R.id.title_item_one_layout);
		this.adminItemTwo = findViewById(R.id.title_item_two_layout);
		this.moreItemOne = findViewById(R.id.more_item_one_layout);
		this.moreItemTwo = findViewById(R.id.more_item_two_layout);
		this.moreItemThree = findViewById(R.id.more_item_three_layout);
		this.nameText = (TextView) findViewById(R.id.name_text);
		this.typeRow = findViewById(R.id.type_row);
		this.typeLabel = (TextView) this.typeRow.findViewById(R.id.type_label);
		this.typeIcon = (ImageView) this.typeRow.findViewById(R.id.type_icon);
		this.typeNameText = (TextView) this.typeRow
				.findViewById(R.id.type_name_text);
		groupInfoView.setOnClickListener(new BasicInfoClickListener(this));
		
		if(this.role==TeamService.ROLE_OWNER){
			adminItemOne.setVisibility(View.VISIBLE);
			adminItemTwo.setVisibility(View.VISIBLE);
			adminItemOne.setOnClickListener(new AdminItemOneListener(this));
		}else{
			adminItemOne.setVisibility(View.GONE);
			adminItemTwo.setVisibility(View.GONE);
		}
		moreItemOne.setOnClickListener(new MoreItemOneListener(this));
		moreItemTwo.setOnClickListener(new MoreItemTwoListener(this));
		moreItemThree.setOnClickListener(new MoreItemThreeListener(this));
		// The type views start hidden; bindTeamInfo shows the ones that match the team's category.
		this.typeLabel.setVisibility(View.GONE);
		this.typeIcon.setVisibility(View.GONE);
		this.typeNameText.setVisibility(View.GONE);
	}

	private void bindGameLink(int teamId, String teamName) {
		this.gameLinkView.setOnClickListener(new GameLinkClickListener(this,
				teamId, teamName));
	}

	/**
	 * Binds the cached value at once, so the screen is filled before the request returns, and
	 * onTeamInfoLoaded rebinds with the fresh result. This runs from both onCreate and onResume,
	 * so a fresh start requests twice.
	 */
	private void loadTeamInfo() {
		TeamService teamService = ServiceLocator.getService(TeamService.class);
		this.teamInfo = teamService.getTeamInfo(this.teamId);
		teamService.requestTeamInfo(this.teamId, new TeamInfoCallback(this,
				this));
		bindTeamInfo();
	}

	/** The team's info arrived (TeamInfoCallback). */
	public void onTeamInfoLoaded(TeamInfo2 team) {
		this.teamInfo = team;
		bindTeamInfo();
	}

	/** Shows the team held in teamInfo; nothing when it is null. */
	private void bindTeamInfo() {
		// With a null teamInfo nothing changes, including the type row's click listener.
		if (this.teamInfo != null) {
			this.nameText.setText(this.teamInfo.getName());
			bindGameLink(this.teamId, this.teamInfo.getName());
			ImageLoadHelper
					.displayLogo(this.teamInfo.getLogoUrl(), this.logoImage,
							R.drawable.team_default_logo);
			// No categories clears teamType, and the type views keep whatever visibility they had.
			if (this.teamInfo.getCategories() == null
					|| this.teamInfo.getCategories().size() == 0) {
				this.teamType = null;
			} else {
				String type = null;
				// The cast throws a ClassCastException, caught here as a RuntimeException, when
				// the first category is not a String; type then stays null and teamType is
				// cleared.
				try {
					type = (String) this.teamInfo.getCategories().get(0);
				} catch (RuntimeException e) {
					AppLog.d(TAG,"team type: parse error, %s", e);
				}
				GameInfo game = null;
				if (type == null) {
					this.teamType = null;
				} else if ("talk_type".equals(type)) {
					this.teamType = "talk_type";
					this.typeLabel.setText(String.format("闲聊圈子"));
					this.typeLabel.setVisibility(View.VISIBLE);
					this.typeIcon.setVisibility(View.GONE);
					this.typeNameText.setVisibility(View.GONE);
				} else {
					String gameName = null;
					String logoUrl = null;
					// Any other category is treated as a game id. For example, "123" sets gameId
					// to 123 and, if GameManager knows that game, shows its name and logo. A
					// non-numeric value such as "abc" is logged, leaves gameId unchanged and still
					// marks the team game_type, with a null name and a null logo URL passed on.
					try {
						this.gameId = Integer.valueOf(type);
						game = ServiceLocator.getService(GameManager.class)
								.getGameInfo(this.gameId);
						if (game != null) {
							gameName = game.getmName();
							logoUrl = game.getmLogoURL();
						}
					} catch (NumberFormatException e) {
						AppLog.w(TAG,"team type: gossip type, game==null");
					}
					this.teamType = "game_type";
					this.typeLabel.setText("游戏圈子-");
					this.typeLabel.setVisibility(View.VISIBLE);
					this.typeNameText.setText(gameName);
					this.typeNameText.setVisibility(View.VISIBLE);
					ImageLoadHelper.displayLogo(logoUrl, this.typeIcon,
							R.drawable.icon_avarta);
					this.typeIcon.setVisibility(View.VISIBLE);
				}
			}
			// Set on every bind with non-null info, whatever the category.
			this.typeRow.setOnClickListener(new TypeRowClickListener(this));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading here refreshes the screen each time the activity comes back to the foreground.
		loadTeamInfo();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		ServiceLocator.unregister(this);
		super.onDestroy();
	}
	
	public TextView getTitleText() {
		return titleText;
	}
	
	public int getTeamId() {
		return teamId;
	}

	public TeamInfo2 getTeamInfo() {
		return teamInfo;
	}

	public String getTeamType() {
		return teamType;
	}

	public int getGameId() {
		return gameId;
	}

}
