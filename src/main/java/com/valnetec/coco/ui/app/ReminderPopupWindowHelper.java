/*
 * Builds a popup menu of five reminder entries, each inflated from its own layout and added with
 * addMenuView, four of them carrying a count badge. Tapping an entry starts the matching screen
 * and then hides the popup with an animation. initMenu must run first, because it fills the view
 * fields that onClick, updateCounts and showReplyMeCount read. The reply-to-me badge is set at
 * once from the service's current count. The other three badges are drawn by updateCounts, and
 * only after their count fields leave -1. The callback and refresh listener given to the service
 * receive this helper, and the static showReplyMeCount and refreshCounts let code outside the
 * class update its badges.
 */
package com.valnetec.coco.ui.app;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.team_topic.activity.ReminderMyCollectionActivity;
import com.valnetec.coco.team_topic.activity.ReminderMyHistoryActivity;
import com.valnetec.coco.team_topic.activity.ReminderMyReplyActivity;
import com.valnetec.coco.team_topic.activity.ReminderMyTopicActivity;
import com.valnetec.coco.team_topic.activity.ReminderReplyMeActivity;
import com.valnetec.common.ui.dialog.CustomPopupFragment;

import unnamed.ReminderCountCallback;
import unnamed.ReminderRefreshListener;
import unnamed.TeamTopicService;
import unnamed.ServiceLocator2;

public class ReminderPopupWindowHelper extends CustomPopupFragment implements OnClickListener {

    private static final String TAG = ReminderPopupWindowHelper.class.getSimpleName();
    /**
     * -1 means no count has been received yet, and updateCounts leaves that badge alone. A real
     * count of 0 is therefore still shown as "0".
     */
    private int topicCount = -1;
    private int collectionCount = -1;
    private int replyCount = -1;
    private int historyCount = -1;

    private Context context;
    private View mReplyMeView;
    private TextView replyMeCount;
    private View myTopicView;
    private TextView myTopicCount;
    private View myReplyView;
    private TextView myReplyCount;
    private View myCollectionView;
    private TextView myCollectionCount;
    private View myHistoryView;

    @Override
    public void initMenu() {
        // The host activity is kept both for inflating the entries and for starting screens in
        // onClick. It is null if the fragment is not attached.
        context = getActivity();
        //回复我的
        final View replyMePopup = View.inflate(context, R.layout.item_reminder_reply_me, null);
        mReplyMeView = replyMePopup.findViewById(R.id.reminder_reply_me);
        replyMeCount = (TextView) replyMePopup.findViewById(R.id.reminder_reply_me_count);
        addMenuView(replyMePopup);
        // 发布的帖子
        final View myTopicPopup = View.inflate(context, R.layout.item_reminder_my_topic, null);
        myTopicView = myTopicPopup.findViewById(R.id.reminder_my_topic);
        myTopicCount = (TextView) myTopicPopup.findViewById(R.id.my_topic_count);
        addMenuView(myTopicPopup);
        // 我回复过的
        final View myReplyPopup = View.inflate(context, R.layout.item_reminder_my_reply, null);
        myReplyView = myReplyPopup.findViewById(R.id.reminder_my_reply);
        myReplyCount = (TextView) myReplyPopup.findViewById(R.id.my_reply_count);
        addMenuView(myReplyPopup);
        // 我的收藏
        final View myCollectionPopup = View.inflate(context, R.layout.item_reminder_my_collection, null);
        myCollectionView = myCollectionPopup.findViewById(R.id.reminder_my_collection);
        myCollectionCount = (TextView) myCollectionPopup.findViewById(R.id.my_collection_count);
        addMenuView(myCollectionPopup);
        // 我的历史
        final View myHistoryPopup = View.inflate(context, R.layout.item_reminder_my_history, null);
        myHistoryView = myHistoryPopup.findViewById(R.id.reminder_my_history);
        // The history entry has no count view, so only four of the five entries can show a badge.
        addMenuView(myHistoryPopup);
        mReplyMeView.setOnClickListener(this);
        myTopicView.setOnClickListener(this);
        myReplyView.setOnClickListener(this);
        myCollectionView.setOnClickListener(this);
        myHistoryView.setOnClickListener(this);
        // Same rule as showReplyMeCount. For example, 5 shows "5", 99 shows "99", 100 shows "99+",
        // and 0 or a negative count hides the badge.
        final int count = ServiceLocator2.get(TeamTopicService.class).getReplyMeCount();
        if (count > 0) {
            if (count <= 99) {
                replyMeCount.setText(String.format("%d", count));
            } else {
                replyMeCount.setText(String.format("99+"));
            }
            replyMeCount.setVisibility(View.VISIBLE);
        } else {
            replyMeCount.setVisibility(View.GONE);
        }
        // Both objects are handed this helper and may report after initMenu returns. That is why
        // every badge field is assigned above before these calls.
        ServiceLocator2.get(TeamTopicService.class).requestReminderCounts(new ReminderCountCallback(this, this));
        ServiceLocator2.get(TeamTopicService.class).setReminderRefreshListener(new ReminderRefreshListener(this));
    }

    /**
     * Only the topic, reply and collection badges are drawn here, and they are not capped at
     * "99+". A badge is never hidden again by this method, so once shown it keeps its last text.
     */
    private void updateCounts() {
        if (topicCount != -1) {
            myTopicCount.setText(String.format("%d", topicCount));
            myTopicCount.setVisibility(View.VISIBLE);
        }
        if (replyCount != -1) {
            myReplyCount.setText(String.format("%d", replyCount));
            myReplyCount.setVisibility(View.VISIBLE);

        }
        if (collectionCount != -1) {
            myCollectionCount.setText(String.format("%d", collectionCount));
            myCollectionCount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // An id not listed below starts nothing, but the popup is still hidden afterwards.
        switch (v.getId()) {
            case R.id.reminder_reply_me :
                context.startActivity(new Intent(context, ReminderReplyMeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case R.id.reminder_my_topic :
                context.startActivity(new Intent(context, ReminderMyTopicActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case R.id.reminder_my_reply :
                context.startActivity(new Intent(context, ReminderMyReplyActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case R.id.reminder_my_collection :
                context.startActivity(new Intent(context, ReminderMyCollectionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case R.id.reminder_my_history :
                context.startActivity(new Intent(context, ReminderMyHistoryActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
        }
        // Runs after every click, matched or not, so the menu always closes.
        hideWithAnimation();
    }

    public static String getLogTag() {
        return TAG;
    }

    /** The "reply to me" badge: hidden at 0, capped at "99+". */
    public static void showReplyMeCount(ReminderPopupWindowHelper helper, int count) {
        // If initMenu has not run yet, the badge view does not exist, so the call is dropped
        // instead of failing.
        if (helper.replyMeCount == null) {
            return;
        }
        if (count > 0) {
            helper.replyMeCount.setText(count <= 99 ? String.format("%d", count) : "99+");
            helper.replyMeCount.setVisibility(View.VISIBLE);
        } else {
            helper.replyMeCount.setVisibility(View.GONE);
        }
    }

    /**
     * Passes through to the private updateCounts, so code holding the helper can redraw the three
     * badges from the current count fields.
     */
    public static void refreshCounts(ReminderPopupWindowHelper helper) {
        helper.updateCounts();
    }
}
