/*
 * Floating form that creates, edits or re-plans a voice room, chosen by the mode string
 * "create_vt", "special_game_create", "update_vt" or "replan_vt". mode, and voiceRoom for the two
 * editing modes, must be set before the first show. That first show builds the header, wires the
 * form, fills it for the mode and lays out the selectable game rows. Switch listeners, the title
 * watcher and the game rows write visible, speakOnly, currentGame and contentChanged, and submit
 * reads them to send either a create request or a profile update.
 */
package unnamed;

import com.valnetec.coco.R;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.coco.app.CocoApplication;
import com.valnetec.common.ui.widget.CoCoToggleSwitch;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class VoiceTeamCreateController extends FloatController implements View.OnClickListener {

    private View contentView;
    private View createButton;
    private TextView actionText;
    TextView submitButton;
    /**
     * 1 when the room is visible and 0 when not; it is sent unchanged with each request.
     */
    int visible;
    /**
     * Sent with both request kinds; loadRoomData sets it only in the create modes.
     */
    int speakOnly;
    private EventListener<GroupEvent> eventListener;
    private ResultCallback3<VoiceRoomInfo> createCallback;
    /**
     * Stays true until the first show finishes its one-time setup, so later shows keep the form as
     * the user left it.
     */
    private boolean pendingInit = true;
    // A tapped game row becomes the only selected one, and its game the one the form sends.
    private View.OnClickListener gameItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < gameListLayout.getChildCount(); i++) {
                gameListLayout.getChildAt(i).findViewById(R.id.img_selected).setVisibility(View.GONE);
                gameListLayout.getChildAt(i).setSelected(false);
            }
            v.findViewById(R.id.img_selected).setVisibility(View.VISIBLE);
            v.setSelected(true);
            // The tag holds the GameInfo that refreshGameList set when it built the row.
            currentGame = (GameInfo) v.getTag();
            contentChanged = true;
        }
    };

    TextView titleLabel;
    EditText titleEdit;
    private LinearLayout kindLayout;
    private View gameRowView;
    private LinearLayout gameListLayout;
    private List<GameInfo> gameList = new ArrayList<>();
    private GameInfo currentGame;
    private View visibleRowView;
    private CoCoToggleSwitch visibleSwitch;
    private View speakRowView;
    private CoCoToggleSwitch speakSwitch;
    /**
     * Only submit in update_vt mode reads this, and false there skips the save.
     */
    boolean contentChanged;
    String mode;
    VoiceRoomInfo voiceRoom;
    private String entryFrom;
    /**
     * Game and zone ids that special_game_create uses to look up the game; the zone id is also
     * sent with both request kinds.
     */
    private int specialGameId;
    private int specialZoneId;

    @Override
    protected void registerEvent() {
        super.registerEvent();
        Logger2.info("VoiceTeamCreateControllerNew", "addEvent");
        // Paired with the unregister in destroy; both use the same listener instance.
        EventManager.getInstance().register(EventNames.GROUP_EVENT, eventListener);
    }

    @Override
    public void show() {
        super.show();
        Logger2.info("VoiceTeamCreateControllerNew", "VoiceTeamCreateControllerNew-->start");
        if (pendingInit) {
            initHeaderViews();
            initFormViews();
            loadRoomData();
            // Filling the form fires the title watcher and the switch listeners; only the user's
            // later edits count as changes.
            contentChanged = false;
            // Runs after loadRoomData because it lists currentGame first and then makes row 0 the
            // selection, so a loaded game stays chosen. If no game was loaded, the first remaining
            // entry becomes currentGame.
            refreshGameList();
            pendingInit = false;
        }
    }

    @Override
    public void destroy() {
        EventManager.getInstance().unregister(EventNames.GROUP_EVENT, eventListener);
        super.destroy();
    }

    @Override
    protected View createRootView() {
        contentView = LayoutInflater.from(context).inflate(2130903448, null);
        return contentView;
    }

    private void initHeaderViews() {
        createButton = contentView.findViewById(R.id.btn_back);
        createButton.setOnClickListener(this);
        actionText = (TextView) contentView.findViewById(R.id.tv_title);
        submitButton = (TextView) contentView.findViewById(R.id.btn_save);
        submitButton.setOnClickListener(this);
        // Header text depends on the mode: both create modes share one title, and a mode outside
        // the four keeps the layout's default text.
        if (mode.equals("create_vt") || mode.equals("special_game_create")) {
            actionText.setText(2131035235);
        } else if (mode.equals("update_vt")) {
            actionText.setText(2131035285);
        } else if (mode.equals("replan_vt")) {
            actionText.setText(2131035270);
        }
        // The two create modes share one submit label, and the two editing modes share another.
        if (mode.equals("create_vt")) {
            submitButton.setText(2131034152);
        } else if (mode.equals("update_vt") || mode.equals("replan_vt")) {
            submitButton.setText(2131034818);
        } else if (mode.equals("special_game_create")) {
            submitButton.setText(2131034152);
        }
    }

    private void initFormViews() {
        titleLabel = (TextView) contentView.findViewById(R.id.tv_voiceteam_name);
        titleEdit = (EditText) contentView.findViewById(R.id.edt_voiceteamname_content);
        titleEdit.addTextChangedListener(new VoiceTeamTitleWatcher(this));
        kindLayout = (LinearLayout) contentView.findViewById(R.id.layout_type);
        gameListLayout = (LinearLayout) contentView.findViewById(R.id.layout_games);
        gameRowView = contentView.findViewById(R.id.item_game);
        // Clicks on the game, visibility and speak rows all go to onClick, which opens the game
        // panel or flips the matching switch.
        gameRowView.setOnClickListener(this);
        visibleRowView = contentView.findViewById(R.id.item_show);
        visibleRowView.setOnClickListener(this);
        visibleSwitch = (CoCoToggleSwitch) contentView.findViewById(R.id.notice_need_show_switch);
        // The switch listeners copy each new state into visible or speakOnly and set
        // contentChanged.
        visibleSwitch.setmChangedListener(new RoomVisibilityListener(this));
        speakRowView = contentView.findViewById(R.id.item_speak);
        speakRowView.setOnClickListener(this);
        speakSwitch = (CoCoToggleSwitch) contentView.findViewById(R.id.speak_switch);
        speakSwitch.setmChangedListener(new SpeakOnlyListener(this));
    }

    private void loadRoomData() {
        if (mode.equals("create_vt") || mode.equals("special_game_create")) {
            // A special game is looked up by game and zone first, then by game id alone if that
            // pair has no record.
            if (mode.equals("special_game_create")) {
                currentGame = ServiceLocator2.get(RecordStore.class).getRecordPair(specialGameId, specialZoneId);
                if (currentGame == null) {
                    currentGame = ServiceLocator2.get(RecordStore.class).getRecord(specialGameId);
                }
            } else {
                // A plain create starts from the store's current record.
                currentGame = ServiceLocator2.get(RecordStore.class).getCurrentRecord();
            }
            // New rooms always start with speaking open (speakOnly 0) and visibility on.
            speakOnly = 0;
            if (speakOnly == 0) {
                speakSwitch.setOpen(true, true);
            } else {
                speakSwitch.setOpen(false, true);
            }
            // The title is prefilled with getLocale's value, and the cursor is moved to its end.
            titleEdit.setText(ServiceLocator2.get(MainApi.class).getLocale());
            titleEdit.setSelection(titleEdit.length());
            visible = 1;
            visibleSwitch.setOpen(true, true);
        } else if (mode.equals("update_vt")) {
            titleEdit.setText(voiceRoom.getTitle());
            titleEdit.setSelection(titleEdit.length());
            // Only the values 1 and 0 are copied; any other value leaves both the switch and the
            // field as they were.
            if (voiceRoom.getVisible() == 1) {
                visibleSwitch.setOpen(true, true);
                visible = 1;
            } else if (voiceRoom.getVisible() == 0) {
                visibleSwitch.setOpen(false, true);
                visible = 0;
            }
            int gameId = voiceRoom.getGameId();
            // This is null when the store has no record for the id, and refreshGameList then
            // starts from its other game sources.
            currentGame = ServiceLocator2.get(RecordStore.class).getRecord(gameId);
            // Kind 0 rooms get a read-only form: the kind section is hidden, the title and
            // switches stop taking input and the header dims. The early return skips the
            // re-enabling below.
            if (voiceRoom.getKind() == 0) {
                kindLayout.setVisibility(View.GONE);
                titleEdit.setFocusableInTouchMode(false);
                visibleSwitch.setEnabled(false);
                speakSwitch.setEnabled(false);
                actionText.setEnabled(false);
                actionText.setAlpha(0.7f);
                return;
            }
            kindLayout.setVisibility(View.VISIBLE);
            titleEdit.setFocusableInTouchMode(true);
            visibleSwitch.setEnabled(true);
            speakSwitch.setEnabled(true);
            actionText.setEnabled(true);
            actionText.setAlpha(1.0f);
        } else if (mode.equals("replan_vt")) {
            titleEdit.setText(voiceRoom.getTitle());
            titleEdit.setSelection(titleEdit.length());
            if (voiceRoom.getVisible() == 1) {
                visibleSwitch.setOpen(true, true);
                visible = 1;
            } else if (voiceRoom.getVisible() == 0) {
                visibleSwitch.setOpen(false, true);
                visible = 0;
            }
            int gameId = voiceRoom.getGameId();
            currentGame = ServiceLocator2.get(RecordStore.class).getRecord(gameId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Runs the keyboard check before closing the top controllers.
                FloatViewManager.getInstance().onKeyboardTapCheck();
                FloatViewManager.getInstance().closeTopControllers();
                return;
            case R.id.btn_save:
                submit();
                return;
            case R.id.item_show:
                boolean open;
                CoCoToggleSwitch coCoToggleSwitch = visibleSwitch;
                // Tapping the row flips the switch, and the switch listener then updates visible
                // and contentChanged.
                if (visibleSwitch.isChecked()) {
                    open = false;
                } else {
                    open = true;
                }
                coCoToggleSwitch.setOpen(open, true);
                return;
            case R.id.item_speak:
                CoCoToggleSwitch coCoToggleSwitch2 = speakSwitch;
                if (speakSwitch.isChecked()) {
                    open = false;
                } else {
                    open = true;
                }
                coCoToggleSwitch2.setOpen(open, true);
                return;
            case R.id.item_game:
                FloatViewManager.getInstance().showPanelByName("FROM_CREATE_VT");
                return;
            default:
                return;
        }
    }

    private void submit() {
        // Because of trim, a title made only of spaces counts as empty.
        if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
            FloatViewManager.getInstance().showTip("未输入房间名称,请输入!");
        } else if (mode.equals("create_vt") || mode.equals("special_game_create") || mode.equals("replan_vt")) {
            if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
                FloatViewManager.getInstance().showTip(context.getString(2131035232));
            } else if (ServiceLocator2.get(MainApi.class).isOnline()) {
                FloatViewManager.getInstance().showActionTip(context.getString(2131034459), null);
            } else {
                // Sends the trimmed title, visible, speakOnly, the zone and the selected game's id
                // and name. currentGame must be non-null here, so at least one game row must
                // exist.
                ServiceLocator2.get(MainApi.class).fetchNamedRecords(titleEdit.getText().toString().trim(), "", visible, speakOnly, specialZoneId, currentGame.getmID(), currentGame.getmName(), entryFrom, 0, createCallback);
            }
        } else if (mode.equals("update_vt")) {
            if (contentChanged) {
                // Keeps the room's host-speak value from voiceRoom and sends a fixed string in the
                // fourth slot; the panel closes right after saveProfile is called.
                ServiceLocator2.get(MainApi.class).saveProfile(voiceRoom, voiceRoom.getRid(), titleEdit.getText().toString().trim(), "今夜无人入睡", visible, speakOnly, voiceRoom.getHostSpeakOnly(), specialZoneId, currentGame.getmID(), currentGame.getmName(), null, null);
                FloatViewManager.getInstance().closeTopControllers();
                return;
            }
            // With no user edits there is nothing to save, but the panel still closes.
            Logger2.info("VoiceTeamCreateControllerNew", "没有内容更新，不用保存");
            FloatViewManager.getInstance().closeTopControllers();
        }
    }

    public void hideKeyboard() {
        ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(titleEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void refreshGameList() {
        Logger2.info("VoiceTeamCreateControllerNew", "正在从数据库获取当前用户已经关注的游戏.");
        // Clears the old rows and entries first, so each call rebuilds the list from scratch.
        gameListLayout.removeAllViews();
        gameList.clear();
        // Sources are added in this order: current game, record options, recent games, then schema
        // records, and contains drops repeats by equals. For example, current A, options [A, B]
        // and recent [C, B] give [A, B, C].
        if (currentGame != null) {
            gameList.add(currentGame);
        }
        List<VoiceRoomGroup> roomGroups = ServiceLocator2.get(RecordStore.class).getRecordOptions();
        for (int i = 0; i < roomGroups.size(); i++) {
            GameInfo entry = roomGroups.get(i);
            if (!gameList.contains(entry)) {
                gameList.add(entry);
            }
        }
        for (GameInfo recentGame : loadRecentGames()) {
            if (!gameList.contains(recentGame)) {
                gameList.add(recentGame);
            }
        }
        List gameInfos = ServiceLocator2.get(RecordStore.class).getRecordSchemas();
        if (gameInfos != null && gameInfos.size() != 0) {
            Logger2.info("VoiceTeamCreateControllerNew", "从数据库获取得到的我关注的游戏列表大小:" + gameInfos.size());
            for (int i = 0; i < gameInfos.size(); i++) {
                // Schema entries carry only a game id, which is resolved through the store; ids
                // with no record are skipped.
                GameInfo old = ServiceLocator2.get(RecordStore.class).getRecord(((InstalledGameInfo) gameInfos.get(i)).getGameId());
                if (old != null && !gameList.contains(old)) {
                    gameList.add(old);
                }
            }
        }
        int row = 0;
        for (GameInfo game : gameList) {
            // Inflating with the parent but not attaching gives the row LinearLayout params, and
            // the margin cast below relies on that.
            LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(2130903950, gameListLayout, false);
            TextView name = (TextView) layout.findViewById(R.id.tv_game_name);
            name.setText(game.getmName());
            name.setTextColor(context.getResources().getColor(R.color.common_white));
            ImageView logo = (ImageView) layout.findViewById(R.id.item_img);
            // An empty URL, or one that Patterns.WEB_URL rejects, shows the default icon; only a
            // matching URL is loaded.
            if (TextUtils.isEmpty(game.getmLogoURL())) {
                logo.setImageResource(R.drawable.coco_default_icon);
            } else if (Patterns.WEB_URL.matcher(game.getmLogoURL()).matches()) {
                ImageLoadHelper.displayHeadImage(game.getmLogoURL(), logo, 2130838332);
            } else {
                logo.setImageResource(R.drawable.coco_default_icon);
            }
            layout.setTag(game);
            layout.setOnClickListener(gameItemClickListener);
            // Row 0 starts selected and becomes currentGame, replacing whatever was set before.
            if (row == 0) {
                layout.findViewById(R.id.img_selected).setVisibility(View.VISIBLE);
                layout.setSelected(true);
                currentGame = game;
            }
            // Each row after the first gets an 8 dp gap on its left.
            if (row != 0) {
                ((LinearLayout.LayoutParams) layout.getLayoutParams()).setMargins(DensityUtil.dipToPx(8.0f), 0, 0, 0);
            }
            gameListLayout.addView(layout);
            row++;
        }
    }

    private List<GameInfo> loadRecentGames() {
        // Recent game ids are stored as a JSON string under a key built from the current user id;
        // a missing entry gives an empty list.
        String recentGameString = PreferenceStore.forContext(CocoApplication.getInstance()).getString(PreferenceStore.buildKey(ServiceLocator2.get(UserManager.class).getUserId()), "");
        List<GameInfo> result = new ArrayList();
        if (!TextUtils.isEmpty(recentGameString)) {
            try {
                JSONArray array = new JSONArray(recentGameString);
                // Walks the array backwards, so the last stored id comes first: [3, 7, 9] gives
                // the records for 9, 7 and 3, without ids that have no record.
                for (int i = array.length() - 1; i >= 0; i--) {
                    GameInfo g = ServiceLocator2.get(RecordStore.class).getRecord(array.getInt(i));
                    if (g != null) {
                        result.add(g);
                    }
                }
            } catch (Exception e) {
                // A parse error is logged, and the games collected so far are returned, possibly
                // none.
                Logger2.error("VoiceTeamCreateControllerNew", "创建房间获取最近使用游戏时，json解析出错，原因:" + e.getMessage());
            }
        }
        return result;
    }

    protected VoiceTeamCreateController() {
        super(null, null);
    }
}
