/*
 * Shows voice-team messages in a list that can load earlier entries, backed by a
 * BattleRecordAdapter. The activity listens for the message-list update event only while resumed.
 * On both resume and pause it resets an unread count through ConversationService and forwards the
 * lifecycle step to LifecycleCallback.
 */
package com.valnetec.coco.voice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.ChatLoadingListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.BattleRecordAdapter;
import unnamed.ConversationService;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.LifecycleCallback;
import unnamed.VoiceTeamMessageListEvent;
import unnamed.ServiceLocator2;
import unnamed.VoiceTeamBackClickListener;
import unnamed.VoiceTeamMessageListListener;
import unnamed.VoiceTeamMessageRefreshListener;

public class VoiceTeamMessageActivity extends BaseFinishActivity {

    private static final String TAG = VoiceTeamMessageActivity.class.getSimpleName();

    public BattleRecordAdapter adapter;//适配器
    private ChatLoadingListView listView;
    /**
     * One instance is created with the activity, and that same instance is registered and
     * unregistered, which is what lets it be removed.
     */
    private EventListener<VoiceTeamMessageListEvent> messageListener = new VoiceTeamMessageListListener(this);
    private View.OnClickListener backClickListener = new VoiceTeamBackClickListener(this);

    public static void start(Context context) {
        Intent intent = new Intent(context, VoiceTeamMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_team_message);
        // initTitleBar also finds the list view, so it must run before initAdapter, which sets the
        // adapter on that view.
        initTitleBar();
        initAdapter();
    }

    private void initTitleBar() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setMiddleTitle(R.string.vt_v3_4);

        titleBar.setLeftImageClickListener(backClickListener);

        listView = (ChatLoadingListView) findViewById(R.id.message_listview);
        listView.setOnLoadPreChatListener(new VoiceTeamMessageRefreshListener(this));
    }

    private void initAdapter() {
        adapter = new BattleRecordAdapter(this);
        listView.setAdapter(adapter);
    }


    @Override
    public void onPause() {
        super.onPause();
        // The event name must match the one used in onResume exactly, or the listener stays
        // registered after the page is left.
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_ON_VOICE_TEAM_MESSAGE_LIST_UPDATE", messageListener);
        // The same reset runs in onResume, so the count is cleared both when the page is entered
        // and when it is left.
        ServiceLocator2.get(ConversationService.class).resetUnreadCount(3, -1);
        ServiceLocator2.get(LifecycleCallback.class).onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_ON_VOICE_TEAM_MESSAGE_LIST_UPDATE", messageListener);
        ServiceLocator2.get(ConversationService.class).resetUnreadCount(3, -1);
        ServiceLocator2.get(LifecycleCallback.class).onResume();
    }

    @Override
    public void onDestroy() {
        ServiceLocator2.unbind(this);
        super.onDestroy();
    }

    public static ChatLoadingListView getListView(VoiceTeamMessageActivity activity) {
        return activity.listView;
    }

    /**
     * Returns TAG, which holds the simple name of this class.
     */
    public static String installSlider() {
        return TAG;
    }


}
