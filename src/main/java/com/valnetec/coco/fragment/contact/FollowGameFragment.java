/*
 * Shows a dialog stretched to screen width that lists every game record from RecordStore by
 * initial letter, with a grid of already-followed games at the top. The list pairs each game with
 * its initial letter through two parallel lists. The grid merges the store's record options with
 * the games named by its record schemas, skipping any that are already present. The selection set,
 * a click counter, a maximum count and a result callback live here and are shared with separate
 * listener classes through static accessors. The caller's origin travels in the "FROM_WHERE"
 * argument that newInstance sets.
 */
package com.valnetec.coco.fragment.contact;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.ui.QuickLocationListViewLayout;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.FollowGameBackClickListener;
import unnamed.FollowGameConfirmClickListener;
import unnamed.FollowGameItemClickListener;
import unnamed.FollowGameListItemClickListener;
import unnamed.FollowGameResultCallback;
import unnamed.GameInfo;
import unnamed.GameLetterAdapter;
import unnamed.GameLogoAdapter;
import unnamed.InstalledGameInfo;
import unnamed.RecordStore;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.VoiceRoomGroup;

public class FollowGameFragment extends FixedDialogFragment {


    private View contentView;

    private QuickLocationListViewLayout letterList;
    private GridView followedGrid;
    private View confirmButton;


    private TextView confirmText;

    private GameLogoAdapter followedAdapter;
    private GameLetterAdapter letterAdapter;

    /**
     * The chosen games. The set is passed to letterAdapter and exposed to the listeners, with
     * membership decided by GameInfo equality.
     */
    private Set<GameInfo> selectedGames;
    private List<GameInfo> allGames, followedGames;
    private List<String> letters;
    private TextView countText;

    private RecordStore gameManager;
    /**
     * Only incrementClickCount changes this here, so it only grows. maxCount starts at 0 until
     * setMaxCount is called.
     */
    private int  clickCount = 0;
    private int maxCount = 0;
    /**
     * Empty by default. After onCreate it holds the argument, or null if the arguments exist but
     * lack that key.
     */
    private String fromWhere = "";

    /**
     * Built at construction with the fragment passed twice; listeners fetch it through
     * getCallback.
     */
    private ResultCallback3<String> callback = new FollowGameResultCallback(this, this);



    // Accessors used by the listener and callback classes.
    public static Set<GameInfo> getSelectedGames(FollowGameFragment f) {
        return f.selectedGames;
    }

    public static String getFromWhere(FollowGameFragment f) {
        return f.fromWhere;
    }

    public static int getClickCount(FollowGameFragment f) {
        return f.clickCount;
    }

    public static void incrementClickCount(FollowGameFragment f) {
        f.clickCount++;
    }

    public static RecordStore getGameManager(FollowGameFragment f) {
        return f.gameManager;
    }

    public static ResultCallback3<String> getCallback(FollowGameFragment f) {
        return f.callback;
    }

    public static QuickLocationListViewLayout getLetterList(FollowGameFragment f) {
        return f.letterList;
    }

    public static List<GameInfo> getFollowedGames(FollowGameFragment f) {
        return f.followedGames;
    }

    public static int getMaxCount(FollowGameFragment f) {
        return f.maxCount;
    }

    public static void setMaxCount(FollowGameFragment f, int maxCount) {
        f.maxCount = maxCount;
    }

    public static TextView getCountText(FollowGameFragment f) {
        return f.countText;
    }

    public static View getConfirmButton(FollowGameFragment f) {
        return f.confirmButton;
    }

    public static TextView getConfirmText(FollowGameFragment f) {
        return f.confirmText;
    }

    public FollowGameFragment() {

    }

    /**
     * The key written here is the one onCreate reads back into fromWhere.
     */
    public static FollowGameFragment newInstance(String fromWhere) {
        FollowGameFragment fragment = new FollowGameFragment();
        Bundle args = new Bundle();
        args.putString("FROM_WHERE", fromWhere);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);

        // Set in onCreate because DialogFragment applies the style when it creates the dialog,
        // which happens later.
        setStyle(STYLE_NORMAL, R.style.dialog);
        Bundle args = this.getArguments();
        if (args != null) {
            fromWhere = args.getString("FROM_WHERE");
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        //获取屏幕的宽高
        DisplayMetrics d = new DisplayMetrics();
        // Done in onStart because the dialog and its window exist by then. The width becomes the
        // full display width, and the height keeps the window's current attribute value.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        //将dialog宽度设置为屏幕的宽度
        Window window = getDialog().getWindow();
        window.setLayout(d.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base result is ignored; this fragment supplies its own inflated layout.
        super.onCreateView(inflater, container, savedInstanceState);
        contentView = inflater.inflate(R.layout.follow_game_fragment, container, false);
        initViews();
        return contentView;
    }

    private void initViews() {
        ((TextView)contentView.findViewById(R.id.center_text)).setText("关注游戏");
        contentView.findViewById(R.id.iv_toggle_image).setOnClickListener(new FollowGameBackClickListener(this));
        // Fresh collections on each view creation, so a recreated view starts with no selection
        // and reloads both lists.
        followedGames = new ArrayList<>();
        letters = new ArrayList<>();
        allGames = new ArrayList<>();
        selectedGames = new HashSet<>();
        letterList = (QuickLocationListViewLayout)contentView.findViewById(R.id.lv_follow_list);
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.follow_game_heading, null);
        followedGrid = (GridView)headerView.findViewById(R.id.gv_followed_game);

        confirmButton = contentView.findViewById(R.id.btn_login);
        confirmText = (TextView)contentView.findViewById(R.id.tv_login_text);
        countText = (TextView)contentView.findViewById(R.id.tv_content3);
        // The grid header is added before the adapter is set, which older ListView versions
        // require, and it scrolls with the list.
        letterList.getmListView().addHeaderView(headerView);

        letterAdapter = new GameLetterAdapter(getActivity());
        letterAdapter.setInitials(letters);
        followedAdapter = new GameLogoAdapter(getActivity());
        gameManager = ServiceLocator2.locateInstance(RecordStore.class);
        // getAllRecords is iterated without a null check, so the store must return a list.
        List<GameInfo> games = gameManager.getAllRecords();
        // letters stays index-aligned with allGames and keeps repeats: games with initials A, A
        // and B give letters [A, A, B].
        for(GameInfo game : games) {
                allGames.add(game);
                letters.add(game.getmAlpha());
        }
        letterList.setNameList(letters);
        letterAdapter.setGames(allGames);
        letterAdapter.setSelected(selectedGames);
        letterList.setListViewAdapter(letterAdapter);

            List<VoiceRoomGroup> shares = gameManager.getRecordOptions();
            // Record options go in first, in store order and without de-duplication.
            for(int i = 0; i < shares.size(); i++) {
                GameInfo game = shares.get(i);
                followedGames.add(game);
            }

            List<InstalledGameInfo> gamesInfo = gameManager.getRecordSchemas();
            // Schemas may be null, in which case the grid holds only the options.
            if(gamesInfo != null) {
                for(InstalledGameInfo gameInfo : gamesInfo) {
                    GameInfo game = gameManager.getRecord(gameInfo.getGameId());
                    // Each schema's game is looked up by id and skipped if an equal GameInfo is
                    // already present. For example, options X and Y with schemas for Y and Z give
                    // X, Y, Z.
                    if (!followedGames.contains(game)) {
                        followedGames.add(game);
                    }
                }
            }
        followedAdapter.replaceGames(followedGames);
        followedGrid.setAdapter(followedAdapter);
        bindListeners();
    }

    private void bindListeners() {
        // The confirm button starts disabled with gray text, and its click listener is attached
        // anyway.
        confirmButton.setEnabled(false);
        confirmText.setTextColor(getResources().getColor(R.color.gray_dark));
        confirmButton.setOnClickListener(new FollowGameConfirmClickListener(this));
        followedGrid.setOnItemClickListener(new FollowGameItemClickListener(this));
        letterList.setOnItemClickListener(new FollowGameListItemClickListener(this));
    }
}
