/*
 * Drives the screen for creating or editing a voice room. onCreate reads the launch mode
 * ("from_where"), the room being edited, a preselected game id and a kind from the arguments.
 * onCreateView then inflates the layout, labels the title bar for that mode, binds the views,
 * prefills the title, password and seat-mode controls, and builds the horizontal game strip.
 * Separate listener and callback classes handle submit, back, dialogs, game taps and group events;
 * they read and write the shared fields (game, gameKind, password, seatMode, userChanged) through
 * the static accessors. Group-event registration happens in onCreate and is undone in
 * onDestroyView.
 */
package com.valnetec.coco.voice.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.app.CocoApplication;
import com.valnetec.coco.fragment.GameListActionFragment;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.dialog.InputDialogFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import unnamed.BackClickListener11;
import unnamed.CoverUploadCallback;
import unnamed.CreateVoiceTeamCallback2;
import unnamed.DensityUtil;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.EventNames;
import unnamed.GameListEventListener;
import unnamed.GameInfo;
import unnamed.GameSelectClickListener2;
import unnamed.GroupEvent;
import unnamed.ImageLoadHelper;
import unnamed.InstalledGameInfo;
import unnamed.Logger2;
import unnamed.MainApi;
import unnamed.PreferenceStore;
import unnamed.RecordStore;
import unnamed.ResultCallback3;
import unnamed.RoomNameTextWatcher;
import unnamed.ServiceLocator2;
import unnamed.SubmitRoomClickListener;
import unnamed.TagSelectListener;
import unnamed.UpdateVoiceTeamCallback;
import unnamed.UserManager;
import unnamed.VoiceRoomGroup;
import unnamed.VoiceRoomInfo;

public class CreateVoiceTeamFragment1 extends BaseFragment implements View.OnClickListener {

    // Accessors for the helper classes that work on this class.
    public static void setGame(CreateVoiceTeamFragment1 owner, GameInfo value) {
        owner.game = value;
    }


    // Accessors for the helper classes that work on this class.
    public static void clearGameSelection(CreateVoiceTeamFragment1 owner) {
        owner.clearGameSelection();
    }

    public static void applyPassword(CreateVoiceTeamFragment1 owner, String password) {
        owner.updatePassword(password);
    }

    public static ResultCallback3 getCallback(CreateVoiceTeamFragment1 owner) {
        return owner.gameCallback;
    }

    /**
     * Returns gameType, not a view visibility. The field starts at 1, and fillViews sets it to 1
     * again in both create modes.
     */
    public static int getVisible(CreateVoiceTeamFragment1 owner) {
        return owner.gameType;
    }

    public static TextView getGameName(CreateVoiceTeamFragment1 owner) {
        return owner.gameNameText;
    }

    public static void saveRecentGame(CreateVoiceTeamFragment1 owner) {
        owner.saveRecentGameId();
    }

    public static void saveTitle(CreateVoiceTeamFragment1 owner) {
        owner.saveRoomTitle();
    }

    public static void loadGameList(CreateVoiceTeamFragment1 owner) {
        owner.refreshGameList();
    }


    // Accessors for the helper classes that work on this class.
    public static EditText getTitleInput(CreateVoiceTeamFragment1 owner) {
        return owner.titleInput;
    }

    public static String getFromWhere(CreateVoiceTeamFragment1 owner) {
        return owner.fromWhere;
    }

    public static boolean isUserChanged(CreateVoiceTeamFragment1 owner) {
        return owner.userChanged;
    }

    public static VoiceRoomInfo getVoiceTeam(CreateVoiceTeamFragment1 owner) {
        return owner.voiceTeam;
    }

    public static int getSeatMode(CreateVoiceTeamFragment1 owner) {
        return owner.seatMode;
    }

    public static int getGameKind(CreateVoiceTeamFragment1 owner) {
        return owner.gameKind;
    }

    public static void setGameKind(CreateVoiceTeamFragment1 owner, int kind) {
        owner.gameKind = kind;
    }

    public static GameInfo getGame(CreateVoiceTeamFragment1 owner) {
        return owner.game;
    }

    public static String getPassword(CreateVoiceTeamFragment1 owner) {
        return owner.password;
    }

    public static void setUserChanged(CreateVoiceTeamFragment1 owner, boolean value) {
        owner.userChanged = value;
    }

    public static ImageView getGameIcon(CreateVoiceTeamFragment1 owner) {
        return owner.gameIcon;
    }

    public static void setPassword(CreateVoiceTeamFragment1 owner, String value) {
        owner.password = value;
    }

    public static ProgressBar getLoadingBar(CreateVoiceTeamFragment1 owner) {
        return owner.loadingBar;
    }

    public static TextView getPasswordText(CreateVoiceTeamFragment1 owner) {
        return owner.passwordText;
    }


    // Accessors for the helper classes that work on this class.
	private CommonTitleBar titleBar;
	private String fromWhere;
	private VoiceRoomInfo voiceTeam;
	private GameInfo game;
	private int specialGameId;
	private View clearButton;
	private ImageView gameIcon;
	private TextView gameNameText;
	private EditText titleInput;
	private View gameSelectRow;
	private LinearLayout kindOptionLayout;
	private int gameKind;
	private LinearLayout recentGamesLayout;
	private final int maxRecentGames = 12;
	private List<GameInfo> recentGames;
	private View noPasswordOption;
	private ImageView noPasswordCheck;
	private View passwordOption;
	private ImageView passwordCheck;
	private View seatModeOption0;
	private ImageView seatModeCheck0;
	private View seatModeOption1;
	private ImageView seatModeCheck1;
	private View passwordClearRow;
	private TextView passwordText;
	private ProgressBar loadingBar;
	/**
	 * Null means no password has been chosen yet. updatePassword treats null and "" alike as the
	 * no-password state.
	 */
	private String password = null;
	/**
	 * Holds 0 or 1, matching seat option 0 or 1. Create modes default to 1; edit mode copies the
	 * room's value, and any nonzero value maps to 1.
	 */
	private int seatMode = 0;
	/**
	 * Set to true by the clear, game-row, no-password and seat-mode clicks. Helper classes read
	 * and reset it through isUserChanged and setUserChanged.
	 */
	private boolean userChanged = false;
	private int gameType = 1;

	/**
	 * Built during field initialisation, so it already holds this fragment before onCreate runs.
	 * Helper classes reach it through getCallback.
	 */
	private ResultCallback3 gameCallback = new UpdateVoiceTeamCallback(this, this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initRecentGames();
		Bundle b = getArguments();
		// Expected to be "create_vt", "update_vt" or "special_game_create". setupTitleBar and
		// fillViews call equals on it, so a missing argument throws NullPointerException once the
		// view is built.
		fromWhere = b.getString("from_where");
		// Read only in update_vt mode, where fillViews dereferences it without a null check.
		voiceTeam = b.getParcelable("voice_team");
		// Defaults to -1 and is used only in special_game_create mode, to look up the preselected
		// game.
		specialGameId = b.getInt("special_game_id", -1);
		// Bundle.getInt yields 0 when the key is absent. refreshGameList overwrites this value
		// whenever the game strip ends up non-empty.
		gameKind = b.getInt("KIND");
		// eventListener is a field initialiser, so it is already set when it is registered here.
		// It is unregistered in onDestroyView.
		EventManager.getInstance().register(EventNames.GROUP_EVENT, eventListener);
	}

	private void initRecentGames() {
		recentGames = new ArrayList<>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.create_voice_team_fragment1, container, false);
		// The order matters. setupViews must bind the views before fillViews writes to them.
		// fillViews must then run before refreshGameList so the game it picks (the special game or
		// the room's game) is placed first in the strip and selected.
		setupTitleBar();
		setupViews();
		fillViews();
		refreshGameList();
		return rootView;
	}

	private void setupTitleBar() {
		titleBar = (CommonTitleBar) rootView.findViewById(R.id.titlebar_view);
		// special_game_create shares the create title, and update_vt gets the update title. Any
		// other mode keeps the title bar's default.
		if (fromWhere.equals("create_vt") || fromWhere.equals("special_game_create")) {
			titleBar.setMiddleTitle(R.string.so_create_voice_team);
		} else if (fromWhere.equals("update_vt")) {
			titleBar.setMiddleTitle(R.string.so_update_room_title);
		}
		titleBar.setLeftImageClickListener(new BackClickListener11(this));
		titleBar.setRightTvVisible(View.VISIBLE);
		if (fromWhere.equals("create_vt")) {
			titleBar.setRightTvText(R.string.so_create);
		} else if (fromWhere.equals("update_vt")) {
			titleBar.setRightTvText(R.string.so_create_directly);
		} else if (fromWhere.equals("special_game_create")) {
			titleBar.setRightTvText(R.string.so_create);
		}
		titleBar.setRightTvColor(getResources().getColor(R.color.so_orange_right_bg));
		titleBar.setRightTvClickListener(new SubmitRoomClickListener(this));
	}

	/**
	 * Keeps a per-user JSON array of recent game ids, newest last. Every copy of the current
	 * game's id is removed; if three or more ids remain, the oldest is dropped; then the current
	 * id is appended. Example: stored [5,7,9] with game 7 gives [5,9], then [5,9,7]. Stored
	 * [5,7,9] with game 4 drops 5, giving [7,9,4]. Requires game to be non-null.
	 */
	private void saveRecentGameId() {
		String gameId = PreferenceStore.getInstance(CocoApplication.getInstance()).getString(
				PreferenceStore.recentGameKey(ServiceLocator2.getService(UserManager.class).getUid()), "");

		JSONArray jsonArray;
		List<Integer> gameIdList = new ArrayList<>();
		if (!TextUtils.isEmpty(gameId)) {
			try {
				jsonArray = new JSONArray(gameId);
			} catch (Exception e) {
				Logger2.error("CreateVoiceTeamFragment1", "保存创建房间的游戏ID时，json解析出错A,原因:" + e.getMessage());
				// If the stored string is not a valid JSON array, the save is abandoned and the
				// old value stays.
				return;
			}
			// 内部异常捕捉
			for (int i = 0; i < jsonArray.length(); i++) {
				// Entries that are not integers are logged and skipped, so the other ids are still
				// kept.
				try {
					gameIdList.add(jsonArray.getInt(i));
				} catch (Exception e) {
					Logger2.error("CreateVoiceTeamFragment1", "保存创建房间的游戏ID时，json解析出错B,原因:" + e.getMessage());
				}
			}
			// 最近使用的游戏中可能有该游戏ID存在，要删除
			int i = 0;
			while (i < gameIdList.size()) {
				if (gameIdList.get(i).intValue() == game.getmID()) {
					gameIdList.remove(i);
					// The index is not advanced after a removal, so adjacent duplicates such as
					// [7,7] are both removed.
					continue;
				}
				i++;
			}
			// 限制大小，删除多余时，从队头删除
			if (gameIdList.size() >= 3) {
				gameIdList.remove(0);
			}
			jsonArray = new JSONArray();
			for (int j = 0; j < gameIdList.size(); j++) {
				jsonArray.put(gameIdList.get(j).intValue());
			}
		} else {
			jsonArray = new JSONArray();
		}
		// Appended last, so it counts as the newest. loadRecentGames walks the array in reverse to
		// list the newest first.
		jsonArray.put(game.getmID());
		PreferenceStore
				.getInstance(CocoApplication.getInstance())
				.putString(PreferenceStore.recentGameKey(ServiceLocator2.getService(UserManager.class).getUid()),
						jsonArray.toString());
	}

	private void saveRoomTitle() {
		// titleInput is only assigned in onCreateView. Before that, nothing is saved.
		if (titleInput != null) {
			PreferenceStore
					.getInstance(CocoApplication.getInstance())
					.putString(PreferenceStore.roomTitleKey(ServiceLocator2.getService(UserManager.class).getUid()),
							titleInput.getText().toString().trim());
		}
	}

	private void fillViews() {
		if (fromWhere.equals("create_vt") || fromWhere.equals("special_game_create")) {
			if (fromWhere.equals("special_game_create")) {
				// The lookup may return null. In that case refreshGameList simply starts the strip
				// with the record options.
				game = ServiceLocator2.getService(RecordStore.class).getRecord(specialGameId);
			}
			// The default title is whatever MainApi.getLocale returns. The cursor is then moved to
			// its end.
			titleInput.setText(defaultTitle());
			titleInput.setSelection(titleInput.length());
			noPasswordCheck.setBackgroundResource(R.drawable.so_checkbox_focused);
			passwordCheck.setBackgroundResource(R.drawable.so_checkbox_unfocused);
			gameType = 1;
			// seatModeCheck0 is toggled through its background and seatModeCheck1 through its
			// image resource, and onClick uses the same pairing. Keep it consistent when changing
			// either.
			seatModeCheck0.setBackgroundResource(R.drawable.so_checkbox_unfocused);
			seatModeCheck1.setImageResource(R.drawable.so_checkbox_focused);
			seatMode = 1;
		} else if (fromWhere.equals("update_vt")) {
			titleInput.setText(voiceTeam.getTitle());
			titleInput.setSelection(titleInput.length());
			// Only 0 selects option 0. Any other stored seat mode selects option 1.
			if (voiceTeam.getSeatMode() == 0) {
				seatModeCheck0.setBackgroundResource(R.drawable.so_checkbox_focused);
				seatModeCheck1.setImageResource(R.drawable.so_checkbox_unfocused);
				seatMode = 0;
			} else {
				seatModeCheck0.setBackgroundResource(R.drawable.so_checkbox_unfocused);
				seatModeCheck1.setImageResource(R.drawable.so_checkbox_focused);
				seatMode = 1;
			}
			int gameId = voiceTeam.getGameId();
			game = ServiceLocator2.getService(RecordStore.class).getRecord(gameId);
			// A room that has a password shows the loading bar and password row straight away. The
			// details are then fetched asynchronously by room id, and CoverUploadCallback receives
			// the result.
			if (voiceTeam.getHasPwd() == 1) {
				loadingBar.setVisibility(View.VISIBLE);
				passwordClearRow.setVisibility(View.VISIBLE);
				noPasswordCheck.setBackgroundResource(R.drawable.so_checkbox_unfocused);
				passwordCheck.setBackgroundResource(R.drawable.so_checkbox_focused);
				ServiceLocator2.getService(MainApi.class).fetchEntryDetails(
						voiceTeam.getRid(), // roomid,
						new CoverUploadCallback(this, getActivity()));
			} else {
				passwordClearRow.setVisibility(View.GONE);
				noPasswordCheck.setBackgroundResource(R.drawable.so_checkbox_focused);
				passwordCheck.setBackgroundResource(R.drawable.so_checkbox_unfocused);
			}

			// The kind option row is shown only for rooms whose kind is nonzero.
			if (voiceTeam.getKind() == 0) {
				kindOptionLayout.setVisibility(View.GONE);
			} else {
				kindOptionLayout.setVisibility(View.VISIBLE);
			}

		}

	}
	
	private String defaultTitle(){
		return ServiceLocator2.getService(MainApi.class).getLocale();
	}

	private void setupViews() {
		clearButton = rootView.findViewById(R.id.clear_button);
		clearButton.setOnClickListener(this);
		gameIcon = (ImageView) rootView.findViewById(R.id.voice_team_card_game_image);
		gameNameText = (TextView) rootView.findViewById(R.id.voice_team_card_game_name);
		titleInput = (EditText) rootView.findViewById(R.id.title_edit);
		titleInput.setOnClickListener(this);
		titleInput.addTextChangedListener(new RoomNameTextWatcher(this));
		gameSelectRow = rootView.findViewById(R.id.game_select_row);
		gameSelectRow.setOnClickListener(this);
		kindOptionLayout = (LinearLayout) rootView.findViewById(R.id.ll_option0);
		recentGamesLayout = (LinearLayout) rootView.findViewById(R.id.so_recent_game_container);
		noPasswordOption = rootView.findViewById(R.id.so_no_password_option);
		noPasswordOption.setOnClickListener(this);
		noPasswordCheck = (ImageView) rootView.findViewById(R.id.so_no_password_checkbox);
		passwordOption = rootView.findViewById(R.id.so_password_option);
		passwordOption.setOnClickListener(this);
		passwordCheck = (ImageView) rootView.findViewById(R.id.so_password_checkbox);
		seatModeOption0 = rootView.findViewById(R.id.so_seat_mode_option_0);
		seatModeOption0.setOnClickListener(this);
		seatModeCheck0 = (ImageView) rootView.findViewById(R.id.so_seat_mode_checkbox_0);
		seatModeOption1 = rootView.findViewById(R.id.so_seat_mode_option_1);
		seatModeOption1.setOnClickListener(this);
		seatModeCheck1 = (ImageView) rootView.findViewById(R.id.so_seat_mode_checkbox_1);
		passwordClearRow = rootView.findViewById(R.id.so_password_clear_row);
		passwordClearRow.setOnClickListener(this);
		passwordText = (TextView) rootView.findViewById(R.id.so_password_text);
		passwordText.setOnClickListener(this);
		loadingBar = (ProgressBar) rootView.findViewById(R.id.so_password_clear_row_loading);
		rootView.findViewById(R.id.so_add_game_icon).setOnClickListener(this);
	}

	/**
	 * Reads the same per-user id array that saveRecentGameId writes, from the end back, so the
	 * newest id comes first. Ids with no local record are skipped. Any parse error stops the walk
	 * and returns the games collected so far.
	 */
	private List<GameInfo> loadRecentGames() {
		String gameId = PreferenceStore.getInstance(CocoApplication.getInstance()).getString(
				PreferenceStore.recentGameKey(ServiceLocator2.getService(UserManager.class).getUid()), "");
		List<GameInfo> recentGameList = new ArrayList<>();
		if (!TextUtils.isEmpty(gameId)) {
			try {
				JSONArray jsonArray = new JSONArray(gameId);
				for (int i = jsonArray.length() - 1; i >= 0; i--) {
					int id = jsonArray.getInt(i);
					GameInfo record = ServiceLocator2.getService(RecordStore.class).getRecord(id);
					if (record != null) {
						recentGameList.add(record);
					}
				}
			} catch (Exception e) {
				Logger2.error("CreateVoiceTeamFragment1", "创建房间获取最近使用游戏时，json解析出错，原因:" + e.getMessage());
			}
		}
		return recentGameList;
	}
	/**
	 * Rebuilds the game strip from scratch, so repeated calls through loadGameList do not pile up
	 * items. The order is the current game, then the record options, then the stored recent ids,
	 * then followed games. contains() removes duplicates, so this depends on GameInfo equality.
	 */
	private void refreshGameList() {
		Logger2.info("CreateVoiceTeamFragment1", "正在从数据库获取当前用户已经关注的游戏.");
		recentGamesLayout.removeAllViews();
		recentGames.clear();
		if(game!=null){
			recentGames.add(game);
		}
		List<VoiceRoomGroup> recordOptions = ServiceLocator2.getService(RecordStore.class).getRecordOptions();
		for (int i = 0; i < recordOptions.size(); i++) {
			GameInfo record = recordOptions.get(i);
			// A VoiceRoomGroup is stored here as a GameInfo.
			if(!recentGames.contains(record)){
				recentGames.add(record);
			}
		}
		List<GameInfo> gameWithDb = loadRecentGames();
		for(GameInfo record : gameWithDb){
			if(!recentGames.contains(record)){
				recentGames.add(record);
			}
		}
		
		List<InstalledGameInfo> followGamesInfo = ServiceLocator2.getService(RecordStore.class).getRecordSchemas();
		if (followGamesInfo != null && followGamesInfo.size() != 0) {
			Logger2.info("CreateVoiceTeamFragment1", "从数据库获取得到的我关注的游戏列表大小:" + followGamesInfo.size());
			for (int i = 0; i < followGamesInfo.size(); i++) {
				GameInfo record = ServiceLocator2.getService(RecordStore.class).getRecord(followGamesInfo.get(i).getGameId());
				// A followed game with no local record is skipped.
				if(record!=null && !recentGames.contains(record)){
					recentGames.add(record);
				}
			}
		}
		
		
		for (int i = 0; i < recentGames.size(); i++) {
			GameInfo record = recentGames.get(i);

			LinearLayout childView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
					R.layout.create_voice_team_game_item, recentGamesLayout, false);
			((TextView) childView.findViewById(R.id.so_game_item_name)).setText(record.getmName());
			// This local shadows the gameIcon field; the field (the card image) is left unchanged.
			ImageView gameIcon = (ImageView) childView.findViewById(R.id.so_game_item_icon);
			// A remote logo is loaded only when the URL is non-empty and matches Patterns.WEB_URL.
			// Otherwise the add-game placeholder is shown.
			if (!TextUtils.isEmpty(record.getmLogoURL()) && Patterns.WEB_URL.matcher(record.getmLogoURL()).matches()) {
				ImageLoadHelper.displayHeadImage(record.getmLogoURL(), gameIcon, R.drawable.ic_head_image_default);
			} else {
				gameIcon.setImageResource(R.drawable.add_game_icon);
			}
			// The tag carries the GameInfo for recentGameClickListener, which works out which game
			// was tapped.
			childView.setTag(record);
			childView.setOnClickListener(recentGameClickListener);
			// The first item is always preselected and becomes game. Its kind comes from
			// VoiceRoomGroup.getKind, or is 1 for a plain GameInfo. If the strip is empty, game
			// keeps its earlier value, which may be null.
			if (i == 0) {
				childView.findViewById(R.id.so_game_item_selected_background).setVisibility(View.VISIBLE);
				childView.setSelected(true);
				game = record;
				if (game instanceof VoiceRoomGroup) {
					gameKind = ((VoiceRoomGroup) game).getKind();
				} else {
					gameKind = 1;
				}
			}
			// Every item after the first gets an 8dp left margin to space it from its neighbour.
			if (i != 0) {
				((LinearLayout.LayoutParams) childView.getLayoutParams()).setMargins(DensityUtil.dp2px(8.0F), 0, 0, 0);
			}
			recentGamesLayout.addView(childView);
		}
	}

	/**
	 * Resets only the selected flag of each strip item. Other child views set in refreshGameList
	 * keep their visibility.
	 */
	private void clearGameSelection() {
		for (int i = 0; i < recentGamesLayout.getChildCount(); i++) {
			View child = recentGamesLayout.getChildAt(i);
			if (child != null) {
				child.setSelected(false);
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.clear_button:
			titleInput.setText(null);
			userChanged = true;
			break;
		case R.id.game_select_row:
			showGameListDialog();
			userChanged = true;
			break;
		case R.id.so_no_password_option:
			Logger2.info("CreateVoiceTeamFragment1", "无房间密码");
			userChanged = true;
			updatePassword("");
			break;
		case R.id.so_password_option:
			Logger2.info("CreateVoiceTeamFragment1", "有房间密码");
			// The password box is checked before the dialog opens. The dialog's submit and dismiss
			// listeners then settle the final state.
			noPasswordCheck.setBackgroundResource(R.drawable.so_checkbox_unfocused);
			passwordCheck.setBackgroundResource(R.drawable.so_checkbox_focused);
			showPasswordDialog();
			break;
		case R.id.so_password_clear_row:
		// Tapping the password row or its text reopens the dialog, prefilled with the current
		// password.
		case R.id.so_password_text:
			showPasswordDialog();
			break;
		case R.id.so_seat_mode_option_0:
			seatModeCheck0.setBackgroundResource(R.drawable.so_checkbox_focused);
			seatModeCheck1.setImageResource(R.drawable.so_checkbox_unfocused);
			seatMode = 0;
			userChanged = true;
			break;
		case R.id.so_seat_mode_option_1:
			seatModeCheck0.setBackgroundResource(R.drawable.so_checkbox_unfocused);
			seatModeCheck1.setImageResource(R.drawable.so_checkbox_focused);
			seatMode = 1;
			userChanged = true;
			break;
		
		case R.id.so_add_game_icon:
			// Opens the game list with the extra arguments 3, 3, null. The game-select row uses
			// the single-argument form.
			GameListActionFragment fragment = GameListActionFragment.newInstance(3, 3, null);
			fragment.show(getActivity().getSupportFragmentManager(), GameListActionFragment.class.getSimpleName());
			break;
		default:
			break;
		}
	}

	private void updatePassword(String password) {
		this.password = password;
		// TextUtils.isEmpty already covers both null and "". Either one selects no-password and
		// hides the password row.
		if (TextUtils.isEmpty(password) || password.equals("")) {
			noPasswordCheck.setBackgroundResource(R.drawable.so_checkbox_focused);
			passwordCheck.setBackgroundResource(R.drawable.so_checkbox_unfocused);
			passwordClearRow.setVisibility(View.GONE);
		} else {
			passwordText.setText(this.password);
			noPasswordCheck.setBackgroundResource(R.drawable.so_checkbox_unfocused);
			passwordCheck.setBackgroundResource(R.drawable.so_checkbox_focused);
			passwordClearRow.setVisibility(View.VISIBLE);
			passwordText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Does nothing when the fragment is detached. Any dialog already shown under the same tag is
	 * removed in the same transaction, so only one input dialog exists at a time.
	 */
	private void showPasswordDialog() {
		if (getActivity() != null) {
			FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
			Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("tag_input_dialog");
			if (prev != null) {
				ft.remove(prev);
			}
			InputDialogFragment newFragment = InputDialogFragment.newInstanceWithHint(password,
					"输入1~20个英文字符和数字", true);
			// TagSelectListener receives the submitted text, and CreateVoiceTeamCallback2 handles
			// dismissal. Both act on this fragment.
			newFragment.setSubmitListener(new TagSelectListener(this));
			newFragment.setDismissListener(new CreateVoiceTeamCallback2(this));
			newFragment.show(ft, "tag_input_dialog");
		}
	}

	private void showGameListDialog() {
		GameListActionFragment fragment = GameListActionFragment.newInstance(3);
		fragment.show(getActivity().getSupportFragmentManager(), GameListActionFragment.class.getSimpleName());
	}
	
	@Override
	public void onDestroyView() {
		ServiceLocator2.release(this);
		// This pairs with the registration in onCreate.
		EventManager.getInstance().unregister(EventNames.GROUP_EVENT, eventListener);
		super.onDestroyView();
	}

	/**
	 * Initialised with the fragment, so it exists before refreshGameList attaches it to each strip
	 * item.
	 */
	private View.OnClickListener recentGameClickListener = new GameSelectClickListener2(this);
	private EventListener<GroupEvent> eventListener = new GameListEventListener(this);

}
