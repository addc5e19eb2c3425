/*
 * Holds the views of a topic header so that the topic screen can fill them through static getters
 * and setters that take the holder as their first argument. The context and the bottom view are
 * fixed at construction. Every other view starts null and holds whatever its setter last stored,
 * so a getter called before its setter returns null. Several getters and setters use different
 * names for the same field, as noted on those fields.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of a topic's header (team, title, author, role marks, time, content), held for the
 * topic screen through static accessors. The role view is the author title text; the bar master
 * and assistant marks are the host and assistant texts.
 */
public class TopicHeaderHolder {
    private final Context context;
    /**
     * May be null, in which case getBottomView falls back to contentLayout.
     */
    private final View bottomView;
    private View teamLayout;
    private TextView teamNameView;
    private TextView titleView;
    private ImageView userIconView;
    /**
     * Set by setPostTimeView and read back by getTimeView.
     */
    private TextView postTimeView;
    /**
     * Set by setUserLevelView; no getter returns it.
     */
    private ImageView userLevelView;
    /**
     * Set by setUserNameTextView and read back by getUserNameView.
     */
    private TextView userNameView;
    /**
     * Set by setUserTitleView and read back by getRoleView.
     */
    private TextView userTitleView;
    /**
     * Set by setHostView and read back by getBarMasterView.
     */
    private TextView hostView;
    /**
     * Set by setAssistantView and read back by getBarAssistantView.
     */
    private TextView assistantView;
    /**
     * Also serves as the bottom view when none was given at construction.
     */
    private LinearLayout contentLayout;

    /** bottomView is shown once the header is bound; with none, the content layout is used. */
    public TopicHeaderHolder(Context context, View bottomView) {
        this.context = context;
        this.bottomView = bottomView;
    }

    public static View getTeamLayout(TopicHeaderHolder h) {
        return h.teamLayout;
    }

    public static void setTeamLayout(TopicHeaderHolder h, View v) {
        h.teamLayout = v;
    }

    public static TextView getTeamNameView(TopicHeaderHolder h) {
        return h.teamNameView;
    }

    public static void setTeamNameView(TopicHeaderHolder h, TextView v) {
        h.teamNameView = v;
    }

    public static TextView getTitleView(TopicHeaderHolder h) {
        return h.titleView;
    }

    public static void setTitleView(TopicHeaderHolder h, TextView v) {
        h.titleView = v;
    }

    public static ImageView getUserIconView(TopicHeaderHolder h) {
        return h.userIconView;
    }

    public static void setUserIconView(TopicHeaderHolder h, ImageView v) {
        h.userIconView = v;
    }

    public static TextView getTimeView(TopicHeaderHolder h) {
        return h.postTimeView;
    }

    public static void setPostTimeView(TopicHeaderHolder h, TextView v) {
        h.postTimeView = v;
    }

    public static void setUserLevelView(TopicHeaderHolder h, ImageView v) {
        h.userLevelView = v;
    }

    public static TextView getUserNameView(TopicHeaderHolder h) {
        return h.userNameView;
    }

    public static void setUserNameTextView(TopicHeaderHolder h, TextView v) {
        h.userNameView = v;
    }

    public static TextView getRoleView(TopicHeaderHolder h) {
        return h.userTitleView;
    }

    public static void setUserTitleView(TopicHeaderHolder h, TextView v) {
        h.userTitleView = v;
    }

    public static TextView getBarMasterView(TopicHeaderHolder h) {
        return h.hostView;
    }

    public static void setHostView(TopicHeaderHolder h, TextView v) {
        h.hostView = v;
    }

    public static TextView getBarAssistantView(TopicHeaderHolder h) {
        return h.assistantView;
    }

    public static void setAssistantView(TopicHeaderHolder h, TextView v) {
        h.assistantView = v;
    }

    public static LinearLayout getContentLayout(TopicHeaderHolder h) {
        return h.contentLayout;
    }

    public static void setContentLayout(TopicHeaderHolder h, LinearLayout v) {
        h.contentLayout = v;
    }

    /**
     * Returns the bottom view given at construction; when that is null it returns contentLayout as
     * last set, which is itself null until setContentLayout runs.
     */
    public static View getBottomView(TopicHeaderHolder h) {
        return h.bottomView != null ? h.bottomView : h.contentLayout;
    }
}
