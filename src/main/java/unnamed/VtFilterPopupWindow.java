/*
 * Full-height popup for choosing a room filter. The user picks a tag or a game from a second,
 * lettered game popup, or re-runs a saved filter from the history list, and confirm opens the
 * result screen. The constructor order matters: lists and adapters come first, then the header and
 * history views, the history load, the game popup, the game list and finally the confirm state,
 * because each step uses fields set by the earlier ones. Package fields such as kind, filterKey,
 * selectedGame and hasSelection are shared with the separate listener classes. History is stored
 * per user as a JSON array in preferences.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.app.CocoApplication;
import com.valnetec.coco.ui.QuickLocationListViewLayout;
import com.valnetec.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class VtFilterPopupWindow extends PopupWindow implements View.OnClickListener {

    //封装的头部的过滤操作页面
    private View rootView;

    //头部取消按钮
    private View closeButton;

    private View dismissArea;

    //头部确定按钮
    private View confirmButton;
    /**
     * Parsed history entries, newest first after loadHistory, kept index-aligned with
     * historyItems.
     */
    List<JSONObject> historyJson;
    /**
     * One map per history row, holding the key under "index", which is the field the adapter binds
     * to the row text.
     */
    List<Map<String, String>> historyItems;
    private SimpleAdapter historyAdapter;

    //历史页面
    private View historyContainer;
    private ListView historyList;
    private View filterButton;
    TextView selectedText;
    /**
     * Key passed to the result screen; it starts as the default key and is replaced when a tag or
     * game is picked.
     */
    String filterKey;
    private View attachView;
    /**
     * Game last picked in the game list; while it is set, its name is the current key.
     */
    GameInfo selectedGame;


    //游戏选择类型:0 代表娱乐 1代表游戏
    int kind = -1;


    /**
     * Host activity, finished on confirm or on a history pick when the popup came from
     * FROM_REFILTER.
     */
    BaseActivity activity;
    private View popupContent;
    private View headerView;
    private View unlimitedButton;
    private View entertainmentButton;
    /**
     * Second popup listing the tag header and the games; the mask, the dismiss area, an
     * entertainment pick or a game pick closes it.
     */
    PopupWindow gamePopup;
    private QuickLocationListViewLayout gameListLayout;
    private LetterSectionAdapter gameAdapter;
    /**
     * Section label for each game row, index-aligned with gameList: "&" for pinned rows and the
     * game's alpha for the sorted rows.
     */
    private List<String> indexList;
    private List<GameInfo> gameList;

    //来源
    String source;

    //是否有选择了过滤项目
    boolean hasSelection = false;


    /**
     * Height is the screen height minus the given status bar height; for example, 1920 px with a
     * 60 px bar gives 1860.
     */
    public VtFilterPopupWindow(BaseActivity activity, View popupView, int stateBarHeight, View parent, String from, String defaultKey, int kind) {
        super(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ((activity.getResources().getDisplayMetrics().heightPixels) - stateBarHeight), true);
        Logger2.debug("VTFilterPopWindow", "测量的高度heightPixels:" + activity.getResources().getDisplayMetrics().heightPixels + ",status height:" + stateBarHeight);
        this.activity = activity;
        rootView = popupView;
        attachView = parent;
        setAnimationStyle(R.style.animate_dialog);
        setBackgroundDrawable(new ColorDrawable(this.activity.getResources().getColor(R.color.gray80)));
        setFocusable(true);
        setOutsideTouchable(true);
        source = from;
        filterKey = defaultKey;
        this.kind = kind;

        // Only FROM_REFILTER starts with a selection, so confirm is enabled from the start;
        // FROM_SEARCH and any other source start with it disabled.
        if (!source.equals("FROM_SEARCH")) {
            //是重选
            if (source.equals("FROM_REFILTER")) {
                hasSelection = true;
            }

        }
        // initLists must run first, because the history and game loads below fill the lists it
        // creates.
        initLists();

        bindHeaderButtons();

        bindHistoryViews();

        loadHistory();

        initPopupContent();

        loadGameList();

        updateConfirmState();


    }

    /**
     * SimpleAdapter keeps a reference to historyItems, so loadHistory refills that same list and
     * then calls notifyDataSetChanged.
     */
    private void initLists() {
        historyJson = new ArrayList<>();
        historyItems = new ArrayList<>();
        historyAdapter = new SimpleAdapter(activity, historyItems, R.layout.pick_voice_type_history_item, new String[]{"index"},
                new int[]{R.id.history_item_text});

        indexList = new ArrayList<String>();
        gameList = new ArrayList<GameInfo>();
        gameAdapter = new LetterSectionAdapter("FROM_APP", activity);
        gameAdapter.setItems(gameList);
        gameAdapter.setLetters(indexList);
    }

    private void bindHeaderButtons() {
        closeButton = rootView.findViewById(R.id.vt_filter_close_button);
        closeButton.setOnClickListener(new DismissClickListener4(this));

        confirmButton = rootView.findViewById(R.id.vt_filter_confirm_button);
        confirmButton.setOnClickListener(new ConfirmClickListener2(this));
    }


    private void bindHistoryViews() {
        historyContainer = rootView.findViewById(R.id.history_container);
        historyList = (ListView) rootView.findViewById(R.id.history_list);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new HistoryItemClickListener2(this));
        filterButton = rootView.findViewById(R.id.vt_filter_button);
        filterButton.setOnClickListener(this);
        selectedText = (TextView) rootView.findViewById(R.id.vt_filter_selected);
        // For FROM_REFILTER the label shows the incoming key, matching hasSelection being true.
        if (!source.equals("FROM_SEARCH")) {
            //是重选
            if (source.equals("FROM_REFILTER")) {
                selectedText.setText(filterKey);
            }

        }
    }

    //显示游戏选择窗口
    private void showPopup(){
        if(!gamePopup.isShowing()) {
            gamePopup.showAtLocation(attachView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Reads the current user's saved history, fills both lists oldest first, then reverses them so
     * the newest entry is row 0; the container is hidden when nothing is stored.
     */
    private void loadHistory() {
        String pickVoiceTypeHistory = PreferenceStore.getInstance(CocoApplication
                .getInstance()).getString(PreferenceStore.filterHistoryKey(ServiceLocator2.get(UserManager.class).getUid()), "");
        try {
            JSONArray array = null;
            if (!TextUtils.isEmpty(pickVoiceTypeHistory)) {
                array = new JSONArray(pickVoiceTypeHistory);
            } else {
                array = new JSONArray();
            }

            // Both lists are cleared before refilling, since saveHistory calls this method again.
            historyJson.clear();
            historyItems.clear();

            if (array.length() <= 0) {
                historyContainer.setVisibility(View.GONE);
            } else {
                historyContainer.setVisibility(View.VISIBLE);

                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    historyJson.add(json);
                    Map<String, String> map = new ArrayMap<String, String>();
                    map.put("index", JsonUtils.optString(json, "key", ""));
                    historyItems.add(map);
                }
            }
        } catch (Exception e) {
            // On a parse error the method returns before the reverse and the adapter refresh.
            Logger2.debug("VTFilterPopWindow", "获取历史筛选房间json时json解析失败,原因:" + e.getMessage());
            return;
        }

        // Stored [A, B, C], with C newest, becomes the rows C, B, A.
        Collections.reverse(historyJson);
        Collections.reverse(historyItems);
        historyAdapter.notifyDataSetChanged();
    }


    /**
     * Builds the game popup. Tapping the mask or the dismiss area closes it, the tag header sits
     * above the games as a list header, and a game tap goes to GameItemClickListener2.
     */
    private void initPopupContent() {
        popupContent = LayoutInflater.from(activity).inflate(
                R.layout.choose_sub_element_container, null);

        dismissArea = popupContent.findViewById(R.id.rl_dismiss_area);
        // dismissListener and filterClickListener are field initializers, which run before the
        // constructor body, so they are already set here.
        dismissArea.setOnClickListener(dismissListener);

        popupContent.findViewById(R.id.ll_mask_layout).setOnClickListener(dismissListener);

        gameListLayout = (QuickLocationListViewLayout) popupContent
                .findViewById(R.id.popup_content_list_layout);
        LayoutInflater inflater = LayoutInflater.from(activity);
        headerView = inflater.inflate(R.layout.voice_room_tag_view, null);
        unlimitedButton = headerView.findViewById(R.id.vt_filter_index_unlimited_item);
        unlimitedButton.setOnClickListener(filterClickListener);
        entertainmentButton = headerView.findViewById(R.id.vt_filter_index_entertainment_item);
        entertainmentButton.setOnClickListener(filterClickListener);


        // The header is added before the adapter is set, which older ListView versions require.
        gameListLayout.getmListView().addHeaderView(headerView);
        gameListLayout.setListViewAdapter(gameAdapter);
        gameListLayout.setOnItemClickListener(new GameItemClickListener2(this));

        gamePopup = new PopupWindow(popupContent,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        gamePopup.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.gray80)));
        gamePopup.setFocusable(true);
        gamePopup.setOutsideTouchable(true);
        gamePopup.setAnimationStyle(R.style.animate_dialog);

        gamePopup.setOnDismissListener(new PopupDismissHandler(this));

    }

    /**
     * Fills gameList and indexList in four passes. The first three add the options from
     * getRecordOptions, the recent games and the records for expired entries, each with the "&"
     * label and each skipped if gameList already contains it. The last pass adds every stored
     * record, sorted by alpha and labelled with its own alpha.
     */
    private void loadGameList() {
        //获取全部游戏
        Logger2.debug("VTFilterPopWindow", "正在从数据库获取全部选择游戏");
        gameList.clear();
        indexList.clear();

        List<VoiceRoomGroup> hotGames = ServiceLocator2.get(RecordStore.class).getRecordOptions();

        for (int i = 0; i < hotGames.size(); i++) {
            GameInfo info = hotGames.get(i);
            if (!gameList.contains(info)) {
                gameList.add(info);
                indexList.add("&");
            }
        }

        List<GameInfo> latestSelectGames = loadRecentGames();
        for (GameInfo latest:latestSelectGames) {
            if (!gameList.contains(latest)) {
                gameList.add(latest);
                indexList.add("&");
            }
        }


        RecordStore store = ServiceLocator2.get(RecordStore.class);
        List<FollowedGame> expiredGames = store.getExpiredRecords();

        if (expiredGames != null) {

            Logger2.debug("VTFilterPopWindow", "从数据库获取得到的我关注的游戏列表:" + expiredGames);
            for (int i = 0; i < expiredGames.size(); i++) {
                FollowedGame game = expiredGames.get(i);
                GameInfo info = store.getRecord(game.getmGameID());
                if (!gameList.contains(info)) {
                    gameList.add(info);
                    indexList.add("&");
                }
            }
        }

        //正常的游戏名按照字母排列
        List<GameInfo> gamesInDb = store.getAllRecords();
        // Sorted rows are appended without a contains check, so a game pinned above can appear
        // again under its letter.
        Collections.sort(gamesInDb, alphaComparator);
        for (int i = 0; i < gamesInDb.size(); i++) {
            GameInfo info = gamesInDb.get(i);
            gameList.add(info);
            indexList.add(info.getmAlpha());
        }

        gameListLayout.setNameList(indexList);
        gameAdapter.notifyDataSetChanged();
    }

    /**
     * Used by loadGameList during construction, which works because field initializers run before
     * the constructor body.
     */
    Comparator alphaComparator = new GameAlphaComparator2(this);

    /**
     * Called after each selection change: with a selection, confirm is enabled, opaque and blue;
     * without one, it is disabled at 30% alpha and keeps its current background.
     */
    final void updateConfirmState() {
        if (hasSelection) {
            confirmButton.setEnabled(true);
            confirmButton.setAlpha(1.0F);
            confirmButton.setBackgroundColor(activity.getResources().getColor(R.color.blue));
        } else {
            confirmButton.setEnabled(false);
            confirmButton.setAlpha(0.3F);
        }
    }


    private View.OnClickListener dismissListener = new PopupCloseClickListener2(this);

    private View.OnClickListener filterClickListener = new FilterOptionClickListener(this);



    /**
     * Stores the current key and kind as the newest history entry. Entries with the same key are
     * removed first, and the oldest is dropped when three or more remain; the list is then
     * reloaded. For example, [A, B, C] plus D gives [B, C, D], and [A, B, C] plus B gives [A, C,
     * B].
     */
    final void saveHistory() {
        JSONObject json = new JSONObject();
        String current = getCurrentKey();
        try {
            json.put("key",current );
            json.put("kind",kind);
            String pickVoiceTypeHistory = PreferenceStore.getInstance(CocoApplication
                    .getInstance()).getString(PreferenceStore.filterHistoryKey(ServiceLocator2.get(UserManager.class).getUid()), "");
            JSONArray array = null;

            List<JSONObject> histories = new ArrayList<>();

            if (!TextUtils.isEmpty(pickVoiceTypeHistory)) {
                array = new JSONArray(pickVoiceTypeHistory);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    histories.add(item);
                }
                //如果历史筛选記錄中已经存在这个類型，那么先删除这个記錄，然后添加。
                for (int i = 0; i < histories.size(); i++) {
                    JSONObject item = histories.get(i);
                    if (JsonUtils.optString(item, "key", "").equals(current)) {
                        histories.remove(i);
                        // Stepping i back keeps the entry that shifted into index i from being
                        // skipped.
                        --i;
                    }
                }
                // Index 0 is the oldest entry because new entries are appended at the end.
                if (histories.size() >= 3) {
                    histories.remove(0);
                }
                array = new JSONArray();
                for (int j = 0; j < histories.size(); j++) {
                    array.put(histories.get(j));
                }
            } else {
                array = new JSONArray();
            }
            array.put(json);
            PreferenceStore.getInstance(CocoApplication.getInstance()).putString(PreferenceStore.filterHistoryKey(ServiceLocator2.get(UserManager.class).getUid()), array.toString());
        } catch (Exception e) {
            Logger2.debug("VTFilterPopWindow", "保存筛选房间json时json解析失败,原因:" + e.getMessage());
            // On failure nothing is written and the visible history is not reloaded.
            return;
        }

        loadHistory();

    }

    /**
     * Returns the picked game's name if there is one, otherwise filterKey;
     * FilterOptionClickListener clears selectedGame, so a later tag pick takes over.
     */
    final String getCurrentKey() {
        return selectedGame != null ? selectedGame.getmName() : filterKey;
    }

    /**
     * Only the filter button is routed here, and it opens the game popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vt_filter_button:
                showPopup();
                break;
        }
    }

    //加载最近使用的游戏
    private List<GameInfo> loadRecentGames() {
        // Reads the user's recent game IDs and walks the array from the end, so the last stored ID
        // comes first. IDs with no record are skipped, and a parse error keeps the games read
        // before it.
        String voiceGameHistory = PreferenceStore.getInstance(CocoApplication
                .getInstance()).getString(
                PreferenceStore.recentGamesKey(ServiceLocator2.get(UserManager.class).getUid()),
                "");
        List<GameInfo> histories = new ArrayList<>();
        if (!TextUtils.isEmpty(voiceGameHistory)) {
            //读取最近使用游戏保存的数组
            try {
                JSONArray array = new JSONArray(voiceGameHistory);
                for (int i = array.length() - 1; i >= 0; i--) {
                    int gameID = array.getInt(i);
                    GameInfo game = ServiceLocator2.get(RecordStore.class).getRecord(gameID);
                    if (game != null) {
                        histories.add(game);
                    }
                }
            } catch (Exception e) {
                Logger2.error("VTFilterPopWindow", "创建房间获取最近使用游戏时，json解析出错，原因:" + e.getMessage());
            }
        }

        return histories;
    }

}
