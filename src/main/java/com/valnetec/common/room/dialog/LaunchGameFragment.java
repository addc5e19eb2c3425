/*
 * Offers a bottom-anchored grid of games to launch in a voice room, along with a game-coin balance
 * and an entry to coin exchange. onAttach captures the host VoiceRoomActivity. onViewCreated
 * builds the grid from buildGameList and wires the item-click and exchange listeners, each given
 * this fragment. onStart sizes the window to full width and 150dp and pins it to the bottom. A
 * static accessor exposes the captured activity to code outside the class.
 */
package com.valnetec.common.room.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.room.VoiceRoomActivity;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import java.util.ArrayList;

import unnamed.DensityUtil;
import unnamed.GameGridAdapter;
import unnamed.KeyValue;
import unnamed.LaunchGameCoinExchangeListener;
import unnamed.LaunchGameItemClickListener;
import unnamed.MainApi;
import unnamed.ServiceLocator;
import unnamed.StatsApi;
import unnamed.VoiceRoomInfo;

public class LaunchGameFragment extends FixedDialogFragment {
    public static final String TAG = LaunchGameFragment.class.getSimpleName();

    private GridView gameGrid;

    /**
     * Each entry pairs a drawable resource with its label; the entries are shared static
     * constants, so every fragment's list holds the same objects.
     */
    public static final KeyValue<Integer, String> guessEntry = KeyValue.of(R.drawable.icon_nihuawocai_132px, "你画我猜");

    public static final KeyValue<Integer,String> cowEntry = KeyValue.of(R.drawable.icon_cow,"斗牛");
    public static final KeyValue<Integer,String> monsterEntry = KeyValue.of(R.drawable.pic_thumbnails_monster,"房间怪兽");

    /**
     * Grid item的适配器.
     */
    GameGridAdapter adapter;

    private VoiceRoomActivity roomActivity;

    public static VoiceRoomActivity getRoomActivity(LaunchGameFragment fragment) {
        return fragment.roomActivity;
    }

    public static LaunchGameFragment newInstance() {
        LaunchGameFragment gameFragment = new LaunchGameFragment();
        return gameFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Bottom_top_dialog_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_selected, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set on attach, which comes before onCreate and onCreateView, so it is available once the
        // view is built.
        this.roomActivity = getBaseActivity(VoiceRoomActivity.class);
    }

    private void initViews(View view) {
        gameGrid = (GridView) view.findViewById(R.id.msg_select_grid);
        // A transparent selector hides the grid's default press highlight.
        gameGrid.setSelector(new ColorDrawable(0));
        adapter = new GameGridAdapter(getContext(), buildGameList());
        gameGrid.setAdapter(adapter);
        gameGrid.setOnItemClickListener(new LaunchGameItemClickListener(this));

        findView(R.id.change_layout).setOnClickListener(new LaunchGameCoinExchangeListener(this));
        TextView total = (TextView) findView(R.id.left_game_coin);
        // The balance is read once, when the view is built.
        total.setText(String.format("游戏币余额:%d", ServiceLocator.get(StatsApi.class).getTotal()));
    }

    private ArrayList<KeyValue<Integer, String>> buildGameList() {
        VoiceRoomInfo userInfo = ServiceLocator.get(MainApi.class).getSettings();
        ArrayList<KeyValue<Integer, String>> games = new ArrayList<>(3);
        games.add(guessEntry);
        // The guess and monster entries are always added; cow is added only when settings exist,
        // the room id is non-empty and the sub kind is 1. Positions shift with it: monster is at
        // index 1 without cow and at index 2 with it, which matters to anything that maps a
        // clicked position to a game.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getRid()) && userInfo.getSubKind() == 1) {
            games.add(cowEntry);
        }

        games.add(monsterEntry);
        return games;
    }


    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Example: on a screen 1080 pixels wide, if dip2px(150) gives 450, the window is 1080
            // by 450 pixels and sits at the bottom edge.
            getDialog().getWindow().setLayout(dm.widthPixels, DensityUtil.dip2px(150.0F));
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
    }
}
