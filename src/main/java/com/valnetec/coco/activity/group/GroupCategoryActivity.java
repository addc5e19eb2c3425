/*
 * Lets the user choose a group's category: type 2 is a game and type 3 is talk, while type 1
 * leaves both options unchecked. onCreate builds the dialogs, loads the group named by the
 * "group_uid" extra, and takes a working copy of its game-id array as selectedIds. It also shows
 * the first game id. When entered from "create_group" with a positive "team_id", the team's first
 * category overrides the type and the game. The listener classes and GroupDataCallback read and
 * change categoryType, selectedIds, group and isSaving through the static accessors. Back always
 * goes through confirmExit.
 */
package com.valnetec.coco.activity.group;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.AppLog;
import unnamed.ResultCallback3;
import unnamed.FirstCategoryClickListener;
import unnamed.GameInfo;
import unnamed.GroupCategoryBackListener;
import unnamed.GroupCategoryInfoListener;
import unnamed.GroupCategorySubmitListener;
import unnamed.GroupDataCallback;
import unnamed.GroupInfo;
import unnamed.GroupManager;
import unnamed.ImageLoadHelper;
import unnamed.NegativeClickListener;
import unnamed.PositiveClickListener;
import unnamed.RecordStore;
import unnamed.SecondCategoryClickListener;
import unnamed.ServiceLocator;
import unnamed.TeamInfo2;
import unnamed.TeamService;

public class GroupCategoryActivity extends BaseFinishActivity {

	/**
	 * Receives group results and is bound to this activity both as context and as target.
	 */
	public ResultCallback3<GroupInfo> groupCallback = new GroupDataCallback(
			this, this);

	private int teamId;
	// 2: game category, 3: talk category
	private int categoryType;
	private GroupInfo group;
	private String enterFrom = null;
	private Button submitButton;
	private View firstCategoryView;
	private View secondCategoryView;
	private ImageView firstIconView;
	private ImageView secondIconView;
	private TextView categoryNameView;
	private ImageView categoryLogoView;

	private Dialog infoDialog;
	private View infoDialogView;
	private TextView infoTitleView;
	private TextView messageView;
	private TextView confirmButton;

	private Dialog actionDialog;
	private View actionDialogView;
	private TextView actionTitleView;
	private TextView actionMessageView;
	private TextView positiveButton;
	private TextView negativeButton;

	private RecordStore gameManager;
	private GameInfo game;
	private JSONArray gameIds;
	private JSONArray selectedIds;

	/**
	 * A flag that listeners read and set through isSaving and setSaving. This class itself never
	 * sets it.
	 */
	private boolean isSaving = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both dialogs are built first, so the dialog fields are set before anything can show a
		// dialog.
		initDialogs();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_category);
		// The group must exist and "enter_from_where" must be present, because getType and equals
		// are called on them without checks.
		int groupId = getIntent().getIntExtra("group_uid", -1);
		enterFrom = getIntent().getStringExtra("enter_from_where");
		group = ServiceLocator.getService(GroupManager.class).getGroup(groupId);
		gameManager = ServiceLocator.getService(RecordStore.class);
		categoryType = group.getType();
		gameIds = group.getmGameIDJsonArray();
		if (gameIds != null) {
			try {
				// Copies the array by re-parsing its text, so changes to selectedIds do not alter
				// the group's own array. If parsing fails, selectedIds stays null.
				selectedIds = new JSONArray(gameIds.toString());
			} catch (JSONException e) {
				AppLog.error(tag, "Json解析错误,原因:" + e.getMessage());
			}
			// Only the first game id is looked up for display. An empty array leaves game null.
			if (0 < gameIds.length()) {
				try {
					int id = gameIds.getInt(0);
					game = gameManager.getRecord(id);
				} catch (JSONException e) {
					AppLog.error(tag, "解析Json错误,原因:" + e.getMessage());
					game = null;
				}
			}
		}

		if (enterFrom.equals("create_group")) {
			teamId = getIntent().getIntExtra("team_id", -1);
			// A missing or non-positive team id keeps the type and game taken from the group.
			if (teamId > 0) {
				resolveCategoryType();
			}
		}
		initViews();
	}

	/**
	 * Reads the first category of the team: "talk_type" gives type 3, and any other non-empty
	 * value is parsed as a game id and gives type 2. The return value is ignored by the only
	 * caller.
	 */
	private String resolveCategoryType() {
		String ret = null;
		TeamService teamService = ServiceLocator.getService(TeamService.class);
		TeamInfo2 team = teamService.getTeam(teamId);
		if (team.getCategories() != null) {
			try {
				// If Integer.valueOf throws below, categoryType has already been set to 2 and game
				// keeps its previous value. selectedIds is replaced only when the game record is
				// found.
				String value = (String) team.getCategories().get(0);
				if (TextUtils.isEmpty(value)) {
					ret = null;
				} else if ("talk_type".equals(value)) {
					ret = "talk_type";
					categoryType = 3;
				} else {
					// any other value is a game id
					ret = "game_type";
					categoryType = 2;
					game = ServiceLocator.getService(RecordStore.class).getRecord(
							Integer.valueOf(value));
					if (null != game) {
						selectedIds = new JSONArray();
						selectedIds.put(game.getmID());
					}
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	private void confirmExit() {
		// Checks the stored type of the group rather than categoryType. A group that already has a
		// game or talk type closes at once, and any other type asks for confirmation.
		if (group.getType() == 2
				|| group.getType() == 3) {
			finish();
		} else {
			// Null button texts leave the action dialog's current button labels in place.
			showActionDialog(
					getString(R.string.dialog_default_title),
					getString(R.string.group_category_exit_confirm),
					null,
					null);
		}
	}

	protected void initViews() {
		CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.titlebar);
		titleBar.setMiddleTitle("群组分类");
		titleBar.setLeftImageClickListener(new GroupCategoryBackListener(this));

		submitButton = (Button) findViewById(R.id.category_submit_button);
		submitButton.setOnClickListener(new GroupCategorySubmitListener(this));

		firstCategoryView = findViewById(R.id.category_first);
		secondCategoryView = findViewById(R.id.category_second);

		firstIconView = (ImageView) findViewById(R.id.category_first_icon);
		secondIconView = (ImageView) findViewById(R.id.category_second_icon);
		categoryNameView = (TextView) findViewById(R.id.category_name);
		categoryLogoView = (ImageView) findViewById(R.id.category_logo);

		firstCategoryView.setOnClickListener(new FirstCategoryClickListener(
				this));
		secondCategoryView
				.setOnClickListener(new SecondCategoryClickListener(this));

		// Mirrors the type in the two radio icons. Type 1 hides the name and logo, type 3 hides
		// them and checks the second icon, and any other value leaves the layout defaults.
		switch (categoryType) {
		case 1:
			firstIconView.setBackgroundResource(R.drawable.round_unchecked);
			secondIconView.setBackgroundResource(R.drawable.round_unchecked);
			categoryLogoView.setVisibility(View.INVISIBLE);
			categoryNameView.setVisibility(View.INVISIBLE);
			break;
		case 2:
			categoryLogoView.setVisibility(View.VISIBLE);
			categoryNameView.setVisibility(View.VISIBLE);
			firstIconView.setBackgroundResource(R.drawable.round_checked);
			secondIconView.setBackgroundResource(R.drawable.round_unchecked);
			// Without a game record the logo is removed from the layout. The name view then stays
			// visible with whatever text it already had.
			if (null != game) {
				categoryNameView.setText(game.getmName());
				// Only a logo string matching Patterns.WEB_URL is loaded. A null or non-matching
				// value shows the default picture.
				if (null != game.getmLogoURL()
						&& Patterns.WEB_URL.matcher(game.getmLogoURL()).matches()) {
					ImageLoadHelper.displayImage(game.getmLogoURL(),
							categoryLogoView,
							R.drawable.pic_default_big);
				} else {
					categoryLogoView.setImageResource(R.drawable.pic_default_big);
				}
			}else{
				categoryLogoView.setVisibility(View.GONE);
			}
			break;
		case 3:
			categoryLogoView.setVisibility(View.INVISIBLE);
			categoryNameView.setVisibility(View.INVISIBLE);
			categoryLogoView.setVisibility(View.GONE);
			firstIconView.setBackgroundResource(R.drawable.round_unchecked);
			secondIconView.setBackgroundResource(R.drawable.round_checked);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			result = true;
			confirmExit();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Always refreshes the texts, and calls show only when the dialog is not already up, so
	 * repeated calls just update an open dialog.
	 */
	private void showInfoDialog(String title, String message) {
		infoTitleView.setText(title);
		messageView.setText(message);
		if (!infoDialog.isShowing()) {
			infoDialog.show();
		}
	}

	private void initDialogs() {
		infoDialogView = LayoutInflater.from(this).inflate(
				R.layout.dialog_einfo, null);
		messageView = (TextView) infoDialogView
				.findViewById(R.id.einfo_message);
		confirmButton = (TextView) infoDialogView
				.findViewById(R.id.einfo_confirm);
		confirmButton.setOnClickListener(new GroupCategoryInfoListener(this));
		infoTitleView = (TextView) infoDialogView.findViewById(R.id.einfo_title);
		infoDialog = new Dialog(this , R.style.dialog);
		infoDialog.setContentView(infoDialogView);

		actionDialogView = LayoutInflater.from(this).inflate(
				R.layout.dialog_eaction, null);
		actionTitleView = (TextView) actionDialogView
				.findViewById(R.id.eaction_title);
		actionMessageView = (TextView) actionDialogView
				.findViewById(R.id.eaction_message);
		positiveButton = (TextView) actionDialogView
				.findViewById(R.id.eaction_positive);
		positiveButton.setOnClickListener(new PositiveClickListener(this));
		negativeButton = (TextView) actionDialogView
				.findViewById(R.id.eaction_negative);
		negativeButton.setOnClickListener(new NegativeClickListener(this));
		actionDialog = new Dialog(this , R.style.dialog);
		actionDialog.setContentView(actionDialogView);
	}

	private void showActionDialog(String title, String message,
			String negativeText, String positiveText) {
		if (negativeText != null) {
			negativeButton.setText(negativeText);
		}
		if (positiveText != null) {
			positiveButton.setText(positiveText);
		}
		actionTitleView.setText(title);
		actionMessageView.setText(message);
		if (!actionDialog.isShowing()) {
			actionDialog.show();
		}
	}

	/**
	 * A null array gives an empty list. Entries that are not integers are logged and skipped, so
	 * [5, "abc", 7] gives [5, 7].
	 */
	private List<Integer> parseIdList(JSONArray array) {
		List<Integer> result = new ArrayList<Integer>();
		if (array == null) {
			array = new JSONArray();
		}
		for (int i = 0; i < array.length(); i++) {
			try {
				result.add(array.getInt(i));
			} catch (JSONException e) {
				AppLog.error(tag, "解析Json错误,原因:" + e.getMessage());
			}
		}
		return result;
	}
	
	//-----------------------------操作方法集(Method)---------------------------//
	public static int setCategoryType(GroupCategoryActivity gca, int categoryType) {
		return gca.categoryType = categoryType;
	}

	public static GroupInfo setGroup(GroupCategoryActivity gca, GroupInfo group) {
		return gca.group = group;
	}

	public static JSONArray setSelectedIds(GroupCategoryActivity gca, JSONArray selectedIds) {
		return gca.selectedIds = selectedIds;
	}

	/**
	 * Goes through the same exit rule as the back key.
	 */
	public static void confirmExit(GroupCategoryActivity gca) {
		gca.confirmExit();
	}

	public static void showInfoDialog(GroupCategoryActivity gca, String title, String message) {
		gca.showInfoDialog(title, message);
	}

	public static boolean isSaving(GroupCategoryActivity gca) {
		return gca.isSaving;
	}

	public static boolean setSaving(GroupCategoryActivity gca, boolean isSaving) {
		return gca.isSaving = isSaving;
	}

	public static int getCategoryType(GroupCategoryActivity gca) {
		return gca.categoryType;
	}

	/**
	 * Exposes parseIdList, including its handling of null arrays and non-integer entries.
	 */
	public static List<Integer> toIntList(GroupCategoryActivity gca, JSONArray array) {
		return gca.parseIdList(array);
	}

	public static JSONArray getSelectedIds(GroupCategoryActivity gca) {
		return gca.selectedIds;
	}

	public static String getEnterFrom(GroupCategoryActivity gca) {
		return gca.enterFrom;
	}

	public static GroupInfo getGroup(GroupCategoryActivity gca) {
		return gca.group;
	}

	public static ImageView getCategoryLogoView(GroupCategoryActivity gca) {
		return gca.categoryLogoView;
	}

	public static TextView getCategoryNameView(GroupCategoryActivity gca) {
		return gca.categoryNameView;
	}

	public static ImageView getFirstIconView(GroupCategoryActivity gca) {
		return gca.firstIconView;
	}

	public static ImageView getSecondIconView(GroupCategoryActivity gca) {
		return gca.secondIconView;
	}

	public static Dialog getInfoDialog(GroupCategoryActivity gca) {
		return gca.infoDialog;
	}

	public static Dialog getActionDialog(GroupCategoryActivity gca) {
		return gca.actionDialog;
	}

}
