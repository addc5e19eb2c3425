/*
 * Lists the installed games returned by RecordStore in a GameListAdapter, and shows a full-screen
 * text view when that list is empty. The title bar's left image and the description link both
 * route through onClick: the first finishes, the second opens OpenVoiceBallIntroActivity.
 */
package com.valnetec.coco.voice.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.List;

import unnamed.GameListAdapter;
import unnamed.InstalledGameInfo;
import unnamed.Logger2;
import unnamed.RecordStore;
import unnamed.ServiceLocator2;

public class OpenVoiceBallActivity extends BaseFinishActivity implements View.OnClickListener {

    private static final String TAG = OpenVoiceBallActivity.class.getSimpleName();
    private GameListAdapter gameAdapter;
    private ListView gameListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_open_voice_ball_list);
        super.onCreate(savedInstanceState);
        installSlider();
    }

    private void installSlider() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        titleBar.setMiddleTitle("游戏语聊");
        titleBar.setLeftImageClickListener(this);
        findViewById(R.id.voice_ball_setting_description).setOnClickListener(this);
        gameListView = (ListView) findViewById(R.id.game_list);
        gameAdapter = new GameListAdapter(this);
        // Logged and handed to the adapter as returned, without a null or empty check here.
        List<InstalledGameInfo> gameInfolist = ServiceLocator2.getService(RecordStore.class).getRecordTypes();
        Logger2.debug(TAG,"gameInfolist=======>%s",gameInfolist);

        gameAdapter.setItems(gameInfolist);
        gameListView.setAdapter(gameAdapter);
        TextView emptyView = (TextView) getLayoutInflater().inflate(R.layout.game_empty_view, null);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText("还没有安装任何游戏");
        // The empty view is added on top of the content with match-parent size, and setEmptyView
        // then toggles it against the list.
        this.addContentView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        gameListView.setEmptyView(emptyView);
        gameAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title bar's left image uses this activity as its listener, so its click arrives
            // here.
            case R.id.title_bar_left_image:
                finish();
                break;
            case R.id.voice_ball_setting_description:
                OpenVoiceBallIntroActivity.start(this);
                break;
        }
    }

}
