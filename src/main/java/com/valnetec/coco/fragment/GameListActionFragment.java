/*
 * A dialog fragment that lists games from a RecordStore and lets the user either confirm one game
 * or mark several and save them. onCreate reads the action, its argument, a selection cap and any
 * preselected games from the arguments, then builds empty collections. onCreateView inflates the
 * layout, wires the views and calls refreshList, which fills parallel row and section lists from
 * the store according to the action and hands them to the adapter and the quick-location list.
 * Listener objects built with this fragment reach its private state through the public static
 * accessors, and onDestroyView cancels any running load task stored through setLoadTask.
 */
package com.valnetec.coco.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.app.CocoApplication;
import com.valnetec.coco.ui.QuickLocationListViewLayout;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import unnamed.GameAlphaComparator;
import unnamed.GameFeedbackCallback;
import unnamed.GameInfo;
import unnamed.GameListActionClickListener;
import unnamed.GameListDismissListener;
import unnamed.GameListItemClickListener;
import unnamed.GameSearchTask;
import unnamed.GameSearchWatcher;
import unnamed.GameSelectionListener;
import unnamed.GroupEvent;
import unnamed.HideSoftViewRunnable;
import unnamed.InstalledGameInfo;
import unnamed.EventManager;
import unnamed.EventNames;
import unnamed.Logger2;
import unnamed.RecordStore;
import unnamed.ServiceLocator2;
import unnamed.SelectableListAdapter2;
import unnamed.ToastDialogUtil;

public class GameListActionFragment extends FixedDialogFragment implements View.OnClickListener {
    private static final String tag = com.valnetec.coco.fragment.GameListActionFragment.class.getSimpleName();
    private View rootView;

    private RecordStore gameManager;

    /**
     * Rows in display order; refreshList keeps this, dataList and alphaList the same length,
     * because every add method appends to all three together.
     */
    private List<GameInfo> displayGames;

    /**
     * Preselected games from the arguments; null when the one-argument newInstance was used.
     */
    private List<GameInfo> initialGames;

    private EditText searchInput;

    private ImageView searchIcon;

    private TextView titleText;

    private QuickLocationListViewLayout listView;

    private SelectableListAdapter2 adapter;

    /**
     * Games from the hot, history and followed sources, which all share the "&" section key;
     * addedCount holds its size as of the last refreshList.
     */
    private List<GameInfo> addedList;

    private int addedCount;

    /**
     * Chooses the sources in refreshList: 1, 2 or 3; it is -1 when the argument is absent, and any
     * other value leaves the list empty.
     */
    private int action;

    private int argument;

    private GameInfo currentGame;

    /**
     * Membership depends on GameInfo equality, so a preselected game and the same game loaded from
     * the store count as one entry.
     */
    private HashSet<GameInfo> selectedGames;

    private int selectedCount = 0;

    private TextView doneButton, countText;

    private GameSearchTask loadTask;

    private View tipView;

    private View dividerView;

    private TextView maxSelectedHint;

    private TextView maxHintText;
    
    private InputMethodManager inputMethodManager;

    private List<GameInfo> dataList;

    private int dataSize;

    /**
     * Section key for each row at the same index: "&" for the pinned groups, otherwise the game's
     * getmAlpha value.
     */
    private List<String> alphaList;
    
    private GameSelectionListener listener;

    /**
     * Cap on selectedGames checked by toggleSelection; -1 means no cap.
     */
    private int allowSelectedNum;

    /**
     * Shared by the title close button and the left bottom-bar button.
     */
    private View.OnClickListener buttonClickListener = new GameListDismissListener(
            this);

    // 供外部监听器类访问内部状态的方法
    public static GameSearchTask getLoadTask(com.valnetec.coco.fragment.GameListActionFragment fragment) {
        return fragment.loadTask;
    }

    /**
     * Returns the task it stored, so a caller can assign and use it in one expression.
     */
    public static GameSearchTask setLoadTask(com.valnetec.coco.fragment.GameListActionFragment fragment, GameSearchTask task) {
        fragment.loadTask = task;
        return task;
    }

    public static GameInfo setCurrentGame(com.valnetec.coco.fragment.GameListActionFragment fragment, GameInfo game) {
        fragment.currentGame = game;
        return game;
    }

    public static String getLogTag() {
        return tag;
    }

    public static void accessConfirmSelection(com.valnetec.coco.fragment.GameListActionFragment fragment, GameInfo game, ImageView checkButton) {
        fragment.confirmSelection(game, checkButton);
    }

    /**
     * Returns the live field, not a copy, so any change a caller makes is seen by the fragment.
     */
    public static List getDisplayGames(com.valnetec.coco.fragment.GameListActionFragment fragment) {
        return fragment.displayGames;
    }

    public static void accessToggleSelection(com.valnetec.coco.fragment.GameListActionFragment fragment, GameInfo game, ImageView checkView) {
        fragment.toggleSelection(game, checkView);
    }

    public static EditText getSearchInput(com.valnetec.coco.fragment.GameListActionFragment fragment) {
        return fragment.searchInput;
    }

    public static InputMethodManager getInputMethodManager(com.valnetec.coco.fragment.GameListActionFragment fragment) {
        return fragment.inputMethodManager;
    }

    public static int getAction(com.valnetec.coco.fragment.GameListActionFragment fragment) {
        return fragment.action;
    }

    public static HashSet getSelectedGames(com.valnetec.coco.fragment.GameListActionFragment fragment) {
        return fragment.selectedGames;
    }

    public static void accessSaveSelection(com.valnetec.coco.fragment.GameListActionFragment fragment) {
        fragment.saveSelection();
    }

    public static View getTipView(com.valnetec.coco.fragment.GameListActionFragment fragment) {
        return fragment.tipView;
    }

    public static List getAlphaList(com.valnetec.coco.fragment.GameListActionFragment fragment) {
        return fragment.alphaList;
    }

    public static int getAddedCount(com.valnetec.coco.fragment.GameListActionFragment fragment) {
        return fragment.addedCount;
    }

    public static List getAddedList(com.valnetec.coco.fragment.GameListActionFragment fragment) {
        return fragment.addedList;
    }

    public static GameInfo getCurrentGame(com.valnetec.coco.fragment.GameListActionFragment fragment) {
        return fragment.currentGame;
    }

    public static int getDataSize(com.valnetec.coco.fragment.GameListActionFragment fragment) {
        return fragment.dataSize;
    }

    public static List getDataList(com.valnetec.coco.fragment.GameListActionFragment fragment) {
        return fragment.dataList;
    }

    public static QuickLocationListViewLayout getListView(com.valnetec.coco.fragment.GameListActionFragment fragment) {
        return fragment.listView;
    }

    public static SelectableListAdapter2 getAdapter(com.valnetec.coco.fragment.GameListActionFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Without a cap or preselected games, onCreate reads allowSelectedNum as -1 and initialGames
     * as null.
     */
    public static com.valnetec.coco.fragment.GameListActionFragment newInstance(int action) {
        Bundle args = new Bundle();
        args.putInt("action", action);
        com.valnetec.coco.fragment.GameListActionFragment fragment = new com.valnetec.coco.fragment.GameListActionFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    public static com.valnetec.coco.fragment.GameListActionFragment newInstance(int action, int allowSelectedNum, ArrayList<GameInfo> initialGames) {
        Bundle args = new Bundle();
        args.putInt("action", action);
        args.putInt("allow_selected_num", allowSelectedNum);
        args.putParcelableArrayList("game_info", initialGames);
        com.valnetec.coco.fragment.GameListActionFragment fragment = new com.valnetec.coco.fragment.GameListActionFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    /** As newInstance(action, allowSelectedNum, initialGames), with the action's argument (a clan's uid...). */
    public static com.valnetec.coco.fragment.GameListActionFragment newInstance(int action, int arg, int allowSelectedNum, ArrayList<GameInfo> initialGames) {
        com.valnetec.coco.fragment.GameListActionFragment fragment = newInstance(action, allowSelectedNum, initialGames);
        // getArguments returns the Bundle passed to setArguments in the overload, so adding "arg"
        // afterwards still reaches onCreate.
        fragment.getArguments().putInt("arg", arg);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run here, before the dialog is created, to take effect.
        setStyle(STYLE_NORMAL, 2131165379);
        // Each key falls back to -1 when missing, and that -1 is what the rest of the class tests
        // for.
        action = getArguments().getInt("action", -1);
        argument = getArguments().getInt("arg", -1);
        allowSelectedNum = getArguments().getInt("allow_selected_num", -1);
        initialGames = getArguments().getParcelableArrayList("game_info");
        inputMethodManager = (InputMethodManager) CocoApplication
        .getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The collections and adapter must exist before onCreateView, since initViews attaches the
        // adapter and refreshList fills the lists.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        setCanceledOnTouchOutside(true);
        rootView = inflater.inflate(2130903572, container,
                false);
        initViews();
        // refreshList writes to listView and the adapter, so it has to follow initViews.
        refreshList();

        return rootView;
    }
    
    @Override
    public void onStart() {
    super.onStart();
    // 初始化dialog大小
    DisplayMetrics dm = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
    // Stretches the dialog to the full screen width while keeping the height the window already
    // has; this runs in onStart because the dialog window exists by then.
    getDialog().getWindow().setLayout(dm.widthPixels,
    getDialog().getWindow().getAttributes().height);
    getDialog().getWindow().setWindowAnimations(2131165563);
    }

    private void initData() {
        gameManager = ServiceLocator2.getService(RecordStore.class);
        displayGames = new ArrayList<GameInfo>();
        dataList = new ArrayList<GameInfo>();
        alphaList = new ArrayList<String>();
        selectedGames = new HashSet<GameInfo>();
        addedList = new ArrayList<GameInfo>();
        adapter = new SelectableListAdapter2(getActivity());
    }

    private void initViews() {
        listView = (QuickLocationListViewLayout) rootView
                .findViewById(R.id.add_game_list_view);

        doneButton = (TextView) rootView.findViewById(R.id.bottom_bar_right_btn);

        countText = (TextView) rootView.findViewById(R.id.bottom_number_tv);
        searchIcon = (ImageView) rootView.findViewById(R.id.search_btn);

        titleText = (TextView) rootView.findViewById(R.id.title_text);
        maxSelectedHint = (TextView) rootView.findViewById(R.id.max_selected_hint);
        maxHintText = (TextView) rootView.findViewById(R.id.max_add_game_text);

        searchInput = (EditText) rootView.findViewById(R.id.search_input);
        dividerView = rootView.findViewById(R.id.bottom_bar_divider);
        tipView = rootView.findViewById(R.id.max_selected_hint_view);
        // Hidden until toggleSelection rejects a pick at the cap.
        tipView.setVisibility(View.GONE);
        searchIcon.setOnClickListener(this);
        searchInput.addTextChangedListener(new GameSearchWatcher(
                this));

        rootView.findViewById(R.id.title_close_button).setOnClickListener(
                buttonClickListener);
        rootView.findViewById(R.id.bottom_bar_left_btn).setOnClickListener(
                buttonClickListener);
        
        // The counter starts at the number of preselected games; INVISIBLE rather than GONE keeps
        // its space in the bar.
        if(initialGames != null) {
        	if (initialGames.size() != 0) {
                countText.setText(String.valueOf(initialGames.size()));
                countText.setVisibility(View.VISIBLE);
            } else {
                countText.setVisibility(View.INVISIBLE);
            }
        } else {
        	countText.setVisibility(View.INVISIBLE);
        }
        
        if (action == 3) {
            maxHintText.setVisibility(View.VISIBLE);
        } else {
            maxHintText.setVisibility(View.GONE);
            
        }
        maxHintText.setText("最多能添加3款游戏");
        maxSelectedHint.setText("最多只能添加3款游戏");

        if (action == 2) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        listView.setListViewAdapter(adapter);
    }

    private void refreshList() {
        displayGames.clear();
        dataList.clear();
        alphaList.clear();
        
        // The set is not cleared here, so preselected games are only added on top; duplicates
        // collapse.
        if (initialGames != null) {
        	for(GameInfo initialGame : initialGames) {
        		selectedGames.add(initialGame);
        	}
        }
        
        // The order matters: pinned sources skip games already shown, but addAlphaGames does not.
        // For action 2 with hot [A,B], followed [B,C] and all records [A,B,C], the rows are
        // A,B,C,A,B,C with keys &,&,&, then each game's getmAlpha value.
        if (action == 1) {
            addHotGames();
            addDefaultGames();
        } else if (action == 2) {
            addHotGames();
            addFollowedGames();
            addAlphaGames();
        } else if (action == 3) {
        	 addHotGames();
             addHistoryGames();
             addFollowedGames();
             addAlphaGames();
        }
        // Snapshots for the listener classes; they do not follow later changes to the lists.
        dataSize = dataList.size();
        addedCount = addedList.size();

        // The list view and the adapter get the same key list, so section positions line up with
        // the rows.
        listView.setNameList(alphaList);
        adapter.setItems(displayGames);
        adapter.setSections(alphaList);
        adapter.setSelectedItems(selectedGames);
        bindListeners();
    }

    /**
     * Called on every refresh; each call replaces the item and done-button listeners with new
     * instances bound to this fragment.
     */
    private void bindListeners() {
        listView.setOnItemClickListener(
                new GameListItemClickListener(this));
        doneButton
                .setOnClickListener(new GameListActionClickListener(this));
    }

    /**
     * Multi-pick path. Removing a game is always allowed. Adding one is refused when a cap is set
     * and already reached: with a cap of 3 and three games selected, a fourth tap shows tipView,
     * schedules HideSoftViewRunnable after 2000 ms and returns before the set or the counter
     * changes.
     */
    private void toggleSelection(GameInfo game, ImageView checkView) {
        if (selectedGames.contains(game)) {
            selectedGames.remove(game);
            // One background resource marks a removed game and the other marks an added one.
            checkView.setBackgroundResource(2130838519);
        } else {
            if ((allowSelectedNum != -1) && (allowSelectedNum <= selectedGames.size())) {
                tipView.setVisibility(View.VISIBLE);
                tipView.postDelayed(
                                new HideSoftViewRunnable(this), 2000);
                return;
            }

            selectedGames.add(game);
            checkView.setBackgroundResource(2130838520);
        }

        // The counter is recomputed from the set, so it stays correct even when the set started
        // with preselected games.
        selectedCount = selectedGames.size();

        if (selectedCount > 0) {
            countText.setText(String.valueOf(selectedCount));
            countText.setVisibility(View.VISIBLE);
        } else {
            countText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Single-pick path: marks the row, posts GROUP_GAME_SELECTED with a GroupEvent of type 0,
     * notifies the optional listener, and only then dismisses, so both receivers see the game
     * before the dialog closes.
     */
    private void confirmSelection(GameInfo game, ImageView checkButton) {
        checkButton.setBackgroundResource(2130838520);
        GroupEvent gEvent = new GroupEvent(0, game);
        EventManager.getInstance().post(EventNames.GROUP_GAME_SELECTED, gEvent);
        if(listener != null){
        	listener.onGameSelected(game);
        }
        dismiss();
    }

    /**
     * The loading indicator is shown before the store call; the whole selected set goes to
     * fetchRecordsForKeys, and GameFeedbackCallback gets this fragment in both of its arguments.
     */
    private void saveSelection() {
        ToastDialogUtil.showLoading((Context) getActivity());

        gameManager.fetchRecordsForKeys(selectedGames,
                new GameFeedbackCallback(this,this));
    }

    /**
     * History games already present, for example from the hot list, are skipped, so each game
     * appears at most once across the pinned groups.
     */
    private void addHistoryGames() {
        List<GameInfo> list = gameManager.getRecordHistory();
        Logger2.debug(tag, "从数据库获取得到的历史游戏列表:" + list);
        for (GameInfo game : list) {
            if (!displayGames.contains(game)) {
                displayGames.add(game);
                addedList.add(game);
                dataList.add(game);
                alphaList.add("&");
            }
        }
    }

    /**
     * Sorts the store's list in place with alphaComparator, and adds every game without checking
     * displayGames, so pinned games appear again under their letter.
     */
    private void addAlphaGames() {
        List<GameInfo> recordList = gameManager.getAllRecords();
        Collections.sort(recordList, alphaComparator);
        for (GameInfo game : recordList) {
            displayGames.add(game);
            dataList.add(game);
            alphaList.add(game.getmAlpha());
        }
    }

    /**
     * Followed entries come as InstalledGameInfo and are resolved to GameInfo by id through
     * getRecord; a null list adds nothing.
     */
    private void addFollowedGames() {
        List<InstalledGameInfo> gameInfos = gameManager.getRecordSchemas();
        if (gameInfos != null) {
            Logger2.debug(tag, "从数据库获取得到的我关注的游戏列表:" + gameInfos);
            for (InstalledGameInfo gameInfo : gameInfos) {
                GameInfo game = gameManager.getRecord(gameInfo.getGameId());
                if (!displayGames.contains(game)) {
                    displayGames.add(game);
                    addedList.add(game);
                    dataList.add(game);
                    alphaList.add("&");
                }
            }
        }
    }

    /**
     * Used only by action 1; keeps the store's order and does not check for duplicates.
     */
    private void addDefaultGames() {
        List<GameInfo> recordList = gameManager.getRecordList();
        for (GameInfo game : recordList) {
            displayGames.add(game);
            dataList.add(game);
            alphaList.add(game.getmAlpha());
        }
    }

    /**
     * Hot games are added first in every action, so later pinned sources compare against them when
     * they skip duplicates.
     */
    private void addHotGames() {

        List<? extends GameInfo> options = ServiceLocator2
                .getService(RecordStore.class).getRecordOptions();
        Logger2.debug(tag, "从数据库获取得到的热门游戏列表:" + options);
        GameInfo option;
        for (int i = 0; i < options.size(); i++) {
            option = options.get(i);
            if (!displayGames.contains(option)) {
                displayGames.add(option);
                addedList.add(option);
                dataList.add(option);
                alphaList.add("&");
            }
        } // end for(int i=0; i<options.size(); i++)
    }

    /**
     * Optional; only confirmSelection calls it, and only after the event has been posted.
     */
    public void setListener(GameSelectionListener listener) {
		this.listener = listener;
	}

	/**
	 * Only the search button is handled. It swaps the title and icon for the input, focuses it and
	 * asks for the soft keyboard; GameSearchWatcher then gets each edit.
	 */
	@Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.search_btn:
            searchInput.setVisibility(View.VISIBLE);
            searchIcon.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            searchInput.requestFocus();
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            break;
        default:
            break;
        }
    }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The task is cancelled with interruption allowed, and only when it has not already
		// finished; a null slot means no search was started.
		if(loadTask!=null) {
			if(loadTask.getStatus() != AsyncTask.Status.FINISHED) {
				loadTask.cancel(true);
			}
		}
	}
	
	/**
     * 游戏列表按字母排序
     */
    Comparator alphaComparator = new GameAlphaComparator(this);

}
