/*
 * A full-screen dialog that slides up from the bottom, lists games under letter headings, lets the
 * user pick several and then follows the picks. The "FEATRUE" argument chooses the source list:
 * mode 0 uses getAllRecords and mode 1 uses getRecordList. onCreate builds the shared lists and
 * adapter, onCreateView binds the views and fills the list, and toggleGame updates the shared
 * selection set. followSelectedGames either closes the dialog or sends the picks with
 * gameListener.
 */
package com.valnetec.coco.fragment.meset;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.MainActivity;
import com.valnetec.coco.app.CocoApplication;
import com.valnetec.coco.ui.QuickLocationListViewLayout;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AddGameCancelClickListener;
import unnamed.AddGameClickListener;
import unnamed.AddGameFollowCallback;
import unnamed.AddGameRefreshRunnable;
import unnamed.ContactChangeListener;
import unnamed.GameInfo;
import unnamed.GameLetterAdapter;
import unnamed.GameSelectItemClickListener;
import unnamed.Logger2;
import unnamed.RecordStore;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.VoiceRoomGroup;

@Deprecated
public class AddGameForFFragment extends FixedDialogFragment {
    /**
     * Stays 0 when there are no arguments and becomes -1 when arguments exist without the key;
     * only 0 and 1 pick a branch below.
     */
    private int featureType = 0;
    private View rootView;

    private RecordStore gameManager;
    private List<GameInfo> games;
    private Set<GameInfo> selectedGames;
    private List<String> letters;
    private GameLetterAdapter adapter;
    /**
     * In mode 1 this is the same set object as selectedGames, not a copy, so every toggle shows up
     * in both.
     */
    private Set<GameInfo> preselectedGames;

    private QuickLocationListViewLayout locationList;
    private TextView confirmText;
    private TextView countText;

    private int selectedCount = 0;
    private int loadedCount = 0;

    private View.OnClickListener clickListener = new AddGameCancelClickListener(this);
    private ContactChangeListener refreshListener;
    private ResultCallback3<String> gameListener = new AddGameFollowCallback(this, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger2.debug("AddGameForFFragment", "onCreate");
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null) {
            featureType = bundle.getInt("FEATRUE", -1);
        }
        // initData branches on featureType, so it must run after the arguments are read.
        initData();
        setStyle(STYLE_NORMAL, R.style.dialog_full_screen);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Full screen width; the current window height is kept.
        getDialog().getWindow().setLayout(dm.widthPixels,
                getDialog().getWindow().getAttributes().height);
        getDialog().getWindow().setWindowAnimations(R.style.dialog_slide_from_bottom_fragment_animation);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.add_game_layout, container, false);
        initViews();

        // Runs after initViews because loadGameList uses locationList.
        loadGameList();
        return rootView;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        gameManager = ServiceLocator2.get(RecordStore.class);

        games = new ArrayList<>();
        selectedGames = new HashSet<>();
        letters = new ArrayList<>();
        adapter = new GameLetterAdapter(getActivity());
        // loadGameList fills these same list objects in place and then calls notifyDataSetChanged.
        adapter.setGames(games);
        adapter.setInitials(letters);

        // The adapter marks the picks held in selectedGames; mode 1 also keeps that set as
        // preselectedGames, whose size initViews shows.
        if(featureType == 0) {
            adapter.setSelected(selectedGames);
        }else if(featureType == 1) {
            preselectedGames = selectedGames;
            adapter.setSelected(preselectedGames);
        }
    }

    private void initViews() {
        rootView.findViewById(R.id.btn_1).setOnClickListener(clickListener);
        rootView.findViewById(R.id.btn_2).setOnClickListener(clickListener);

        locationList = rootView.findViewById(R.id.add_game_list);
        locationList.setListViewAdapter(adapter);
        locationList.setOnItemClickListener(new GameSelectItemClickListener(this));

        confirmText = rootView.findViewById(R.id.tv_creategroup_sure);

        confirmText.setOnClickListener(new AddGameClickListener(this));
        countText = rootView.findViewById(R.id.tv_creategroup_number);

        if(featureType == 0) {
            countText.setVisibility(View.INVISIBLE);
        }else if(featureType == 1) {
            // In mode 1 the count shows the preselection size; nothing is added before initViews,
            // so the set is still empty here and the count starts hidden.
            if(preselectedGames != null) {
                if(preselectedGames.size() != 0) {
                    countText.setText(String.valueOf(preselectedGames.size()));
                    countText.setVisibility(View.VISIBLE);
                }else {
                    countText.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 加载游戏列表
     */
    private void loadGameList() {
        List<GameInfo> tmpGames = null;
        // Mode 0 lists every record; mode 1 lists the getRecordList entries.
        if(featureType == 0) {
            tmpGames = gameManager.getAllRecords();
        }else if(featureType == 1) {
            tmpGames = gameManager.getRecordList();
        }

        games.clear();

        // 默认车队game添加到列表首位置
        List<VoiceRoomGroup> teams = ServiceLocator2.get(RecordStore.class).getRecordOptions();
        for(int i = 0; i < teams.size(); i++) {
            GameInfo g = teams.get(i);
            // contains skips a team equal to one already added, so teams A, B, A yield games A and
            // B with letters &, &; the "&" heading keeps letters aligned index by index with
            // games.
            if(!games.contains(g)) {
                games.add(g);
                letters.add("&");
            }
        }

        // Games follow in the order the store returns them, each under its own initial from
        // getmAlpha.
        for(GameInfo game : tmpGames) {
            games.add(game);
            letters.add(game.getmAlpha());
        }
        // letters becomes the location list's letter index.
        locationList.setNameList(letters);
        adapter.notifyDataSetChanged();
    }

    public void closeDialog() {
        // Outside MainActivity, and only when a refresh listener is set, a refresh is posted to
        // the application; dismiss runs in every case.
        if (!(getActivity() instanceof MainActivity)) {
            Logger2.debug("AddGameForFFragment", "退出添加游戏界面,mRefreshUIListener:" + refreshListener);
            if (refreshListener != null) {
                CocoApplication.getInstance().post(new AddGameRefreshRunnable(this));
            }
        }
        dismiss();
    }

    /**
     * Follows the picked games; with none picked the dialog just closes.
     */
    public void followSelectedGames() {
        if (selectedGames.isEmpty()) {
            closeDialog();
        } else {
            // The picks go out as one batch, and gameListener handles the reply.
            gameManager.fetchRecordsForKeys(selectedGames, gameListener);
        }
    }

    /**
     * Picks or unpicks the game at a list position and shows how many are picked.
     */
    public void toggleGame(int position) {
        GameInfo game = games.get(position);
        // Set.remove returns false when the game was not picked, so one call toggles it: tapping
        // position 3 twice adds it and then removes it, bringing the count back to 0 and hiding
        // the label; matching relies on GameInfo equality.
        if (!selectedGames.remove(game)) {
            selectedGames.add(game);
        }
        selectedCount = selectedGames.size();
        countText.setText(String.valueOf(selectedCount));
        countText.setVisibility(selectedCount > 0 ? View.VISIBLE : View.INVISIBLE);
        adapter.notifyDataSetChanged();
    }

    public static void notifyRefreshListener(AddGameForFFragment fragment) {
        // Reports completion with code 0 and no data; refreshListener must be set, which
        // closeDialog checks before posting.
        fragment.refreshListener.onFinished(0, null);
    }

    @Override
    public void onDestroyView() {
        ServiceLocator2.release(this);
        super.onDestroyView();
    }
}
