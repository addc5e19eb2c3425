/*
 * Hosts a bottom-anchored dialog with a tab indicator above a pager of ranking boards for one
 * room. newInstance stores the room id, and onCreate reads the top offset. onViewCreated wires the
 * indicator, pager and adapter, then requests the room's board list through MainApi with a
 * RankTypeListCallback. applyBoards turns board keys into tab titles, and the static getters
 * expose the private pager, adapter, indicator and title list to code outside the class.
 */
package com.valnetec.common.rank;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;
import com.valnetec.common.ui.widget.CustomViewPager;
import com.valnetec.common.ui.widget.RankIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.KeyValue;
import unnamed.MainApi;
import unnamed.OnItemClickListener;
import unnamed.RankFragmentPagerAdapter;
import unnamed.RankPageChangeListener;
import unnamed.RankTabSelectListener;
import unnamed.RankTypeListCallback;
import unnamed.ServiceLocator2;

public class RankingListFragment extends FixedDialogFragment {

    /**
     * Each entry pairs a board key with the display name that loadBoardTitles uses as its tab
     * title.
     */
    public static KeyValue<String, String> roomWealthyBoard = KeyValue.of("room_wealthy_board", "富豪榜");
    public static KeyValue<String, String> anchorIntimacyBoard = KeyValue.of("anchor_intimacy_board", "主播亲密榜");
    public static KeyValue<String, String> ownerIntimacyBoard = KeyValue.of("owner_intimacy_board", "房主亲密榜");
    public static KeyValue<String, String> bullfightRewardBoard = KeyValue.of("bullfight_reward_board", "打赏榜");
    public static KeyValue<String, String> bullfightGiftBoard = KeyValue.of("bullfight_gift_board", "房间斗牛榜");

    /**
     * The static block fills this map with all five boards; the initial capacity of 3 only sizes
     * the table. It is the set of keys that loadBoardTitles accepts, and its size sets the pager's
     * offscreen limit.
     */
    private static final Map<String, String> boardNames = new HashMap<>(3);
    private RankIndicator indicator;
    private CustomViewPager viewPager;


    private RankFragmentPagerAdapter pagerAdapter;
    private ArrayList<String> boardTitles = new ArrayList<>(3);
    private String roomId;
    private int topOffset;
    private OnItemClickListener<String> itemClickListener = new RankTabSelectListener(this);

    static {
        boardNames.put(roomWealthyBoard.getKey(), roomWealthyBoard.getValue());
        boardNames.put(anchorIntimacyBoard.getKey(), anchorIntimacyBoard.getValue());
        boardNames.put(ownerIntimacyBoard.getKey(), ownerIntimacyBoard.getValue());
        boardNames.put(bullfightRewardBoard.getKey(), bullfightRewardBoard.getValue());
        boardNames.put(bullfightGiftBoard.getKey(), bullfightGiftBoard.getValue());
    }

    public static RankFragmentPagerAdapter getPagerAdapter(RankingListFragment fragment) {
        return fragment.pagerAdapter;
    }

    public static CustomViewPager getViewPager(RankingListFragment fragment) {
        return fragment.viewPager;
    }

    public static RankIndicator getIndicator(RankingListFragment fragment) {
        return fragment.indicator;
    }

    public static ArrayList<String> getBoardTitles(RankingListFragment fragment) {
        return fragment.boardTitles;
    }

    public static RankingListFragment newInstance(String roomId) {
        RankingListFragment fragment = new RankingListFragment();
        // roomId is kept in a plain field, not in the arguments, and requestBoards reads it once
        // the view exists.
        fragment.roomId = roomId;
        return fragment;
    }

    public static void applyBoards(RankingListFragment fragment, ArrayList<String> boards) {
        fragment.loadBoardTitles(boards);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Bottom_top_dialog_style);
        // This requires non-null arguments, or the call throws. A missing top key reads as 0,
        // which makes the dialog full height in onStart.
        topOffset = getArguments().getInt("top");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_rankinglist, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        indicator = (RankIndicator) findView(R.id.room_rank_list_indicator);
        indicator.setOnItemClickListener(itemClickListener);
        viewPager = (CustomViewPager) findView(R.id.ranking_view_pager);
        viewPager.setScrollEnabled(false);
        pagerAdapter = new RankFragmentPagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Five boards are registered, so up to five pages on each side of the current one stay
        // alive when tabs change.
        viewPager.setOffscreenPageLimit(boardNames.size());
        viewPager.setOnPageChangeListener(new RankPageChangeListener(this));
        requestBoards();
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The window spans the full screen width and the screen height minus topOffset, pinned to
        // the bottom. For example, a 1920px-tall screen with a top of 300 gives a 1620px panel.
        // This is reapplied on every onStart.
        getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels - topOffset);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }

    private void loadBoardTitles(ArrayList<String> boards) {
        // The same list instance is cleared and refilled, so anyone holding it through
        // getBoardTitles sees the new titles. Keys absent from boardNames are dropped, while order
        // and duplicates are kept. So [room_wealthy_board, x, room_wealthy_board] yields two 富豪榜
        // entries. A null list throws in the loop.
        boardTitles.clear();
        for (String board : boards) {
            String title = boardNames.get(board);
            if (!TextUtils.isEmpty(title)) {
                boardTitles.add(title);
            }
        }
    }

    private void requestBoards() {
        // This runs from onViewCreated, so each recreated view asks for the boards again.
        ServiceLocator2.get(MainApi.class).fetchFormat(roomId, new RankTypeListCallback(this, this));
    }
}
