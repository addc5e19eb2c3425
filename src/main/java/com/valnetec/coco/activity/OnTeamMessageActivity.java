/*
 * Shows the team-message conversation on top of ChatActivity: it hides two title-bar views, sets
 * the title, and supplies the type-4 conversation for target 0, taken from ConversationService or
 * built new when none exists. The button and keyboard hooks are left empty. launch starts it with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.valnetec.coco.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valnetec.coco.R;

import unnamed.Conversation;
import unnamed.ConversationService;
import unnamed.ServiceLocator;

public class OnTeamMessageActivity extends ChatActivity{
    private final static String TAG = OnTeamMessageActivity.class.getSimpleName();
    public static void launch(Context ctx) {
        Intent intent = new Intent(ctx, OnTeamMessageActivity.class);
        // If an instance is already in the task, CLEAR_TOP removes the activities above it instead
        // of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ctx.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.title_add_finds).setVisibility(View.GONE);
        findViewById(R.id.btn_chat_platform).setVisibility(View.GONE);
        titleView.setText("圈子消息");
        titleView.setVisibility(View.VISIBLE);
    }

    // team message conversation (type 4), created locally when none exists yet
    @Override
    public Conversation createConversation() {
        Conversation conversation = ServiceLocator.get(ConversationService.class)
                .getConversation(4, 0);
        if(conversation == null){
            conversation = new Conversation();
            conversation.setTargetId(0);
            conversation.setmConversationType(4);
        }
        return conversation;
    }

    /**
     * These empty overrides give the title, bottom-button and keyboard hooks no behavior on this
     * screen.
     */
    @Override
    public void onLeftButtonClick(View view) {
    }

    @Override
    public void onRightButtonClick(View view) {
    }

    @Override
    public void onKeyboardToggle() {

    }

    @Override
    public void onBottomButtonClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
