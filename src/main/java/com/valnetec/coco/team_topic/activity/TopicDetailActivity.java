/*
 * Shows one team topic with its replies, one page at a time. onCreate reads the topic and team ids
 * from the launching intent, then builds a title bar, a pull-to-refresh list whose header shows
 * the topic, and a hidden reply panel. It then shows any cached topic and replies before asking
 * TeamService for fresh ones. Callback objects built with this activity report back through
 * onTopicLoaded and onRepliesLoaded, which update topicInfo, replies and the paging cursor
 * lastReplyId and then rebind the header and adapter. The reply panel, soft keyboard and emoji
 * panel take turns at the bottom, and a typed draft survives a touch outside the panel.
 */
package com.valnetec.coco.team_topic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.ContactDetailActivity;
import com.valnetec.coco.activity.meset.MyAccountDetailActivity;
import com.valnetec.coco.share.ShareFragment;
import com.valnetec.coco.ui.OnKeyPressedEditText2;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.valnetec.common.ui.widget.FaceRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.ParamUtils;
import unnamed.AppLog;
import unnamed.TopicUpdatedListener2;
import unnamed.TopicReplyListener;
import unnamed.GroupNameClickListener;
import unnamed.GroupRoleClickListener;
import unnamed.ScrollToBottomTask;
import unnamed.TopicLoadCallback;
import unnamed.ReplyItemClickListener;
import unnamed.ReplyToUserClickListener;
import unnamed.DialogDismissListener;
import unnamed.ReplyListLoadCallback;
import unnamed.ReplySentCallback;
import unnamed.TitleLeftClickListener;
import unnamed.TitleRightClickListener;
import unnamed.ReplyListRefreshListener;
import unnamed.ReplyListLoadMoreListener;
import unnamed.ReplyInputWatcher;
import unnamed.InputKeyPressedListener;
import unnamed.ReplyFooterClickListener;
import unnamed.TopicHeaderHolder;
import unnamed.TopicReplyAdapter;
import unnamed.KeyPressedListener2;
import unnamed.KeyboardUtils;
import unnamed.ResultCallback2;
import unnamed.EmojiParser;
import unnamed.ImageLoadHelper;
import unnamed.UserManager;
import unnamed.ResultCallback3;
import unnamed.TeamService;
import unnamed.ServiceLocator;
import unnamed.TopicReplyEvent;
import unnamed.TopicEvent;
import unnamed.CharacterInfo;
import unnamed.ContactInfo;
import unnamed.TeamInfo2;
import unnamed.TopicInfo;
import unnamed.ReplyInfo;
import unnamed.ImageUrlUtils;
import unnamed.DateUtils;
import unnamed.DensityUtil;
import unnamed.PreferenceStore;

/**
 * Implements ResultCallback2 so the emoji panel can pass picked emoji to onResult, and
 * OnClickListener for the header, emoji, input and share views, which are routed through one
 * switch on the view id.
 */
public class TopicDetailActivity extends BaseFinishActivity implements View.OnClickListener, ResultCallback2 {
    private static final String TAG = TopicDetailActivity.class.getSimpleName();

    private int teamId;
    private int topicId;
    /**
     * Paging cursor: -1 means no page has arrived since the last refresh, so the next page
     * replaces the list; otherwise it holds the id of the last reply received and is sent as the
     * start point of the next request.
     */
    private int lastReplyId = -1;
    private TopicInfo topicInfo = null;
    private PullToRefreshListView listView = null;
    /**
     * Can be replaced wholesale by the cached list in restoreCache or by a fresh list when a first
     * page arrives, so other code should read this field rather than keep a reference to the list.
     */
    private List<ReplyInfo> replies = new ArrayList<ReplyInfo>();
    /**
     * Sub-replies keyed by parent reply id, filled in bindData; an existing key is overwritten,
     * and entries are never removed.
     */
    private Map<Integer,List<ReplyInfo>> subReplies = new HashMap<Integer, List<ReplyInfo>>();
    private TopicReplyAdapter adapter = null;
    /**
     * Cleared when a page has fewer than 15 replies; refresh sets it back to true.
     */
    private boolean hasMore = true;
    private TopicHeaderHolder headerHolder;
    
    private View bottomBar;
    private View replyPanel;
    private OnKeyPressedEditText2 inputEditText;
    private FaceRelativeLayout faceLayout;
    private ImageView emojiButton;
    private ImageView sendButton;
    private KeyPressedListener2 keyPressedListener;
    private ImageView shareButton;
    /**
     * Holds the last non-empty text typed into the panel; sendReply clears it.
     */
    private String replyDraft;
    private CommonTitleBar titleBar;
    private View listContainer;
    private View headerView;
    private View replyFooter;
    
    /**
     * Context version: adds FLAG_ACTIVITY_NEW_TASK, which Android needs when a non-activity
     * context starts an activity; no result comes back.
     */
    public static void start(Context context, int teamId, int topicId) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("team_id", teamId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    
    /**
     * Activity version: no new-task flag, and the caller gets a result under request code 2005.
     */
    public static void start(Activity activity, int teamId, int topicId) {
        Intent intent = new Intent(activity, TopicDetailActivity.class);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("team_id", teamId);
        activity.startActivityForResult(intent, 2005);
    }

    /**
     * Fetches the topic and the first reply page at the same time; lastReplyId and hasMore are
     * reset before loadReplies so the request starts from the top and its answer replaces the
     * list.
     */
    private void refresh() {
        ServiceLocator.getService(TeamService.class).fetchTopic(topicId, topicLoadCallback);
        lastReplyId = -1;
        hasMore = true;
        loadReplies();
    }

    private void loadReplies() {
        // Asks for 15 replies after lastReplyId; onRepliesLoaded compares the page size with the
        // same 15 to decide whether more pages exist.
        ServiceLocator.getService(TeamService.class).fetchReplies(0,topicId, -1, lastReplyId, 15, new ReplyListLoadCallback(this, this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both start methods put these two extras, and they must be read before refresh uses
        // topicId.
        topicId = getIntent().getExtras().getInt("topic_id");
        teamId = getIntent().getExtras().getInt("team_id");
        setContentView(R.layout.activity_topic_detail);

        super.onCreate(savedInstanceState);
        // The views are looked up after setContentView has inflated the layout, so findViewById
        // can find them.
        initViews();
        // The cache is read before the first bindData, so a cached topic and its replies show
        // while the network request below is still running.
        restoreCache();
        bindData();
        refresh();

        // Listeners stay registered until onDestroy removes the same instances.
        registerEvents();
    }

    private void restoreCache() {
        // Slot 0 holds the cached topic and slot 1 its reply list; each slot is used only when
        // non-null, so a cache miss keeps the defaults (no topic, empty list).
        Object[] cacheData = ServiceLocator.getService(TeamService.class).getCachedTopic(topicId);
        if (cacheData[0] != null) {
            topicInfo = (TopicInfo) cacheData[0];
            AppLog.debug(TAG, "load from cache===========topic=%s", topicInfo);
        }
        if (cacheData[1] != null) {
            replies = (List<ReplyInfo>) cacheData[1];
        }
    }

    /**
     * Wires the title bar, list, header, reply panel and emoji panel; the reply panel and emoji
     * panel both start hidden.
     */
    protected void initViews() {
        titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftImageClickListener(new TitleLeftClickListener(this));
        titleBar.setMiddleTitle("话题详情");
        titleBar.setRightTvVisible(View.VISIBLE);
        titleBar.setRightTvText("分享");
        titleBar.setRightTvClickListener(new TitleRightClickListener(this));

        // 下拉刷新
        listView = (PullToRefreshListView) findViewById(R.id.commentListView);
        // The footer view the list shows once the paging status says there is no more data.
        listView.setNoMoreDataFootView(LayoutInflater.from(this).inflate(R.layout.refresh_no_more_layout, null));
        listView.setOnRefreshListener(new ReplyListRefreshListener(this));
        listView.setOnLoadMoreListener(new ReplyListLoadMoreListener(this));
        listContainer = findViewById(R.id.listContainer);
        bottomBar = findViewById(R.id.bottomBar);
        replyFooter = findViewById(R.id.reply_footer);

        // Adds the topic header before setAdapter below, the order older Android ListView versions
        // require for header views.
        initHeader();

        // 填充列表项
        adapter = new TopicReplyAdapter(this, this);
        listView.setAdapter(adapter);

        //话题回复区
        replyPanel = findViewById(R.id.replyPanel);
        inputEditText = (OnKeyPressedEditText2) findViewById(R.id.input_text);
        inputEditText.addTextChangedListener(new ReplyInputWatcher(this));
        emojiButton = (ImageView) findViewById(R.id.emojiButton);
        faceLayout = (FaceRelativeLayout) findViewById(R.id.faceRlayout);
        // Emoji picked in this panel arrive at onResult.
        faceLayout.setOnEmojiSelectedListener(this);
        faceLayout.setVisibility(View.GONE);
        sendButton = (ImageView) findViewById(R.id.sendButton);

        emojiButton.setOnClickListener(this);
        keyPressedListener = new InputKeyPressedListener(this);
        inputEditText.setKeyPressedListener(keyPressedListener);
        inputEditText.setOnClickListener(this);

        // Stays hidden until replyAt or replyToUser opens it in place of the bottom bar.
        replyPanel.setVisibility(View.GONE);

        shareButton = (ImageView) findViewById(R.id.shareButton);
        shareButton.setOnClickListener(this);

    }

    /**
     * Always refreshes the header; the footer, adapter and list refresh only once a topic is
     * known, so cached replies without a cached topic stay hidden. For example, replies with ids
     * 10, 11 and 12 put three keys into subReplies before the adapter rebuilds.
     */
    private void bindData() {
        bindHeader();
        if (topicInfo != null) {
            replyFooter.setOnClickListener(new ReplyFooterClickListener(this));
            replyFooter.setVisibility(View.VISIBLE);
            adapter.setTopic(topicInfo);
            for (int i = 0; i < replies.size(); i++) {
                ReplyInfo replyInfo = replies.get(i);
                subReplies.put(replyInfo.getReplyId(), replyInfo.getSubReplies());
            }
            
            // A new adapter is created only if the list has none; otherwise the one set in
            // initViews is reused.
            if (listView.getAdapter() == null) {
                adapter = new TopicReplyAdapter(this, this);
                listView.setAdapter(adapter);
            }
            
            adapter.setReplies(replies);
            adapter.setSubReplies(subReplies);
            // Items are rebuilt from the new replies and sub-replies before the list is told to
            // redraw.
            adapter.rebuildItems();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        unregisterEvents();
        super.onDestroy();
    }

    private void registerEvents() {
        // The same listener field instances are passed to unregister, so they must not be replaced
        // while registered.
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_TOPIC_UPDATED", topicUpdatedListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.TYPE_TOPIC_REPLYED", topicReplyListener);
    }

    private void unregisterEvents() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_TOPIC_UPDATED", topicUpdatedListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.TYPE_TOPIC_REPLYED", topicReplyListener);
    }

    /**
     * Fills the header views from topicInfo; with no topic it only blanks the main text fields and
     * hides the role and master marks.
     */
    private void bindHeader() {
        if (topicInfo != null) {
            ContactInfo userInfo = topicInfo.getAuthor();
            // A topic without an author shows the default avatar and an empty name, and uid -1
            // keeps the avatar and name from becoming clickable.
            String headImgUrl = userInfo == null ? null : userInfo.getHeadImgUrl();
            String userName = userInfo == null ? "" : userInfo.getShowName();
            int uid = userInfo == null ? -1 : userInfo.getUid();

            // teamId may have been replaced by the loaded topic's team in onTopicLoaded; with no
            // team info the team row is hidden.
            TeamInfo2 teamInfo = ServiceLocator.getService(TeamService.class).getTeamInfo(teamId);
            //群名
            if(teamInfo == null){
                TopicHeaderHolder.getTeamLayout(headerHolder).setVisibility(View.GONE);
            }else {
                TopicHeaderHolder.getTeamNameView(headerHolder).setText(String.format("圈子: %s", teamInfo.getName()));
                TopicHeaderHolder.getTeamLayout(headerHolder).setOnClickListener(new GroupNameClickListener(this));
                TopicHeaderHolder.getTeamLayout(headerHolder).setVisibility(View.VISIBLE);
            }

            //标题
            TopicHeaderHolder.getTitleView(headerHolder).setText(topicInfo.getTitle());
            //头像
            ImageLoadHelper.displayHeadImage(headImgUrl, TopicHeaderHolder.getUserIconView(headerHolder), R.drawable.default_header);
            TopicHeaderHolder.getUserNameView(headerHolder).setText(userName);
            if (uid != -1) {
                TopicHeaderHolder.getUserIconView(headerHolder).setTag(topicInfo);
                TopicHeaderHolder.getUserIconView(headerHolder).setOnClickListener(this);
                TopicHeaderHolder.getUserNameView(headerHolder).setTag(topicInfo);
                TopicHeaderHolder.getUserNameView(headerHolder).setOnClickListener(this);

            }

            //身份标记
            int currentRole= 0;
            if(teamInfo != null) {
                switch (teamInfo.getMyRole()) {
                    case 1000:
                        currentRole = 1;
                        break;
                    case 500:
                        currentRole = 1;
                        break;
                }
            }

            if(currentRole == 0){
                TopicHeaderHolder.getRoleView(headerHolder).setVisibility(View.GONE);
            } else {
                TopicHeaderHolder.getRoleView(headerHolder).setOnClickListener(new GroupRoleClickListener(this, teamInfo));
                TopicHeaderHolder.getRoleView(headerHolder).setVisibility(View.VISIBLE);
            }

            //吧主身份
            int barRole = ParamUtils.getParam(topicInfo.getExtraParams(), "bar_role", -1);
            if(barRole == TeamService.ROLE_OWNER){
                TopicHeaderHolder.getBarMasterView(headerHolder).setVisibility(View.VISIBLE);
                TopicHeaderHolder.getBarAssistantView(headerHolder).setVisibility(View.GONE);

            }else if(barRole == TeamService.ROLE_MANAGER){
                TopicHeaderHolder.getBarMasterView(headerHolder).setVisibility(View.GONE);
                TopicHeaderHolder.getBarAssistantView(headerHolder).setVisibility(View.VISIBLE);
            } else {
                TopicHeaderHolder.getBarMasterView(headerHolder).setVisibility(View.GONE);
                TopicHeaderHolder.getBarAssistantView(headerHolder).setVisibility(View.GONE);
            }

            //时间
            String time = DateUtils.format(topicInfo.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
            TopicHeaderHolder.getTimeView(headerHolder).setText(time);

            AppLog.debug(TAG, "showMixContent===>%s", topicInfo.getContent());
            // The same mixed-content renderer the adapter uses for replies fills the header
            // content layout.
            TopicReplyAdapter.showMixContent(this, TopicHeaderHolder.getContentLayout(headerHolder), topicInfo.getContent(), null);
        } else {
            TopicHeaderHolder.getTeamNameView(headerHolder).setText("");
            TopicHeaderHolder.getTitleView(headerHolder).setText("");
            TopicHeaderHolder.getUserNameView(headerHolder).setText("");
            TopicHeaderHolder.getRoleView(headerHolder).setVisibility(View.GONE);
            TopicHeaderHolder.getBarMasterView(headerHolder).setVisibility(View.GONE);
        }
        // The header's bottom view is shown in both branches.
        TopicHeaderHolder.getBottomView(headerHolder).setVisibility(View.VISIBLE);
    }

    /**
     * Inflates the header layout, stores its views in a TopicHeaderHolder through static setters,
     * tags the header with the holder and adds it to the list.
     */
    private void initHeader() {
        headerView = getLayoutInflater().inflate(R.layout.listview_header_topic_detail, null);
        headerHolder = new TopicHeaderHolder(this, null);

        TopicHeaderHolder.setTeamLayout(headerHolder, headerView.findViewById(R.id.team_layout));
        TopicHeaderHolder.setTeamNameView(headerHolder, (TextView) headerView.findViewById(R.id.team_name));
        TopicHeaderHolder.setTitleView(headerHolder, (TextView) headerView.findViewById(R.id.topic_detail_title));

        RelativeLayout userContainer = (RelativeLayout) headerView.findViewById(R.id.userContainer);
        TopicHeaderHolder.setUserIconView(headerHolder, (ImageView) userContainer.findViewById(R.id.userIconImageView));
        TopicHeaderHolder.setPostTimeView(headerHolder, (TextView) userContainer.findViewById(R.id.post_time));
        TopicHeaderHolder.setUserLevelView(headerHolder, (ImageView) userContainer.findViewById(R.id.userLevelImageView));
        TopicHeaderHolder.setUserNameTextView(headerHolder, (TextView) userContainer.findViewById(R.id.userNameTextView));
        TopicHeaderHolder.setUserTitleView(headerHolder, (TextView) userContainer.findViewById(R.id.userTitleTextView));
        TopicHeaderHolder.setHostView(headerHolder, (TextView) userContainer.findViewById(R.id.zhuchi));
        TopicHeaderHolder.setAssistantView(headerHolder, (TextView) userContainer.findViewById(R.id.fuzhu));

        TopicHeaderHolder.setContentLayout(headerHolder, (LinearLayout) headerView.findViewById(R.id.content));

        headerView.setTag(headerHolder);
        // The header takes list position 0, so replyAt and replyToUser select pos + 1 to reach a
        // reply's row.
        listView.addHeaderView(headerView);
    }

    @Override
    public void onClick(View v) {
        // The signed-in account's uid is read on every click, before the switch, and is used only
        // by the author cases.
        final int myUid = ServiceLocator.getService(UserManager.class).getCurrentAccount().getAccountUid();
        switch (v.getId()) {
            case R.id.emojiButton:
                // Toggles between the emoji panel and the keyboard; the button icon shows which
                // one the next tap will bring up.
                if (faceLayout.isShown()) {
                    // 切换输入法到键盘，显示键盘
                    resetListWeight();
                    hideFacePanel(true);
                    scrollToBottom();
                    emojiButton.setImageResource(R.drawable.emo_btn_normal_holo);
                } else {
                    // 切换输入法到表情
                    if (KeyboardUtils.isKeyboardShown(this)) {
                        // 如果键盘显示，先隐藏键盘，显示表情，并限制listView的高度
                        resetListWeight();
                        showFacePanel();
                        scrollToBottom();
                        emojiButton.setImageResource(R.drawable.im_emoji_keyboard_btn);
                    } else {
                        // 如果键盘没显示
                        showFacePanel();
                    }
                }
                break;
            case R.id.input_text:
                if (faceLayout.isShown()) {
                    // 表情显示状态下的操作
                    resetListWeight();
                    hideFacePanel(true);
                    scrollToBottom();
                } else {
                    // 表情不显示，键盘显示
                    showKeyboard(inputEditText);
                }
                emojiButton.setImageResource(R.drawable.emo_btn_normal_holo);
                break;
            // Tapping the author opens your own account page if the author is you, and otherwise
            // the author's contact page.
            case R.id.userIconImageView:
                final TopicInfo topic = (TopicInfo) v.getTag();
                if (topic.getAuthor().getUid() == myUid) {
                    MyAccountDetailActivity.start(this);
                    break;
                } 

                ContactDetailActivity.start(this, topic.getAuthor().getUid(), 3, topicId, topic.getTitle());
                break;
            case R.id.shareButton:
                if (topicInfo != null) {
                    // The first image URL found in the topic content becomes the share thumbnail;
                    // with none it stays null.
                    List<String> imageList = ImageUrlUtils.extractImageUrls(topicInfo.getContent());
                    String headUrl = null;
                    if (imageList != null && imageList.size() > 0) {
                        headUrl = imageList.get(0);
                    }
                    ShareFragment f = ShareFragment.newInstance("FROM_TOPIC_DETAIL", topicInfo.getTopicId(), topicInfo.getTitle(), headUrl);
                    f.show(getSupportFragmentManager(), "ShareTopicFragment");
                }
                break;
            // Same author handling as the icon, but the topic is read from this view's tag.
            case R.id.post_time:
                final TopicInfo topic2 = (TopicInfo) v.getTag();
                if (topic2.getAuthor().getUid() == myUid) {
                    MyAccountDetailActivity.start(this);
                    break;
                } 

                ContactDetailActivity.start(this, topic2.getAuthor().getUid(), 3, topicId, topic2.getTitle());
                break;
        }
    }

    /**
     * Sizes the emoji panel to the keyboard height so the layout does not shift: a 600 px keyboard
     * gives a 600 px panel. A height of 0 falls back to the stored soft_input_height, or to 178 dp
     * when nothing is stored.
     */
    private void showFacePanel() {
        int softInputHeight = KeyboardUtils.getKeyboardHeight(this);
        if (softInputHeight == 0) {
            softInputHeight = PreferenceStore.getInstance(this).getInt("soft_input_height", DensityUtil.dp2px(178.0f));
        }
        hideKeyboard(inputEditText);
        faceLayout.getLayoutParams().height = softInputHeight;
        faceLayout.updateVerticalSpacing(softInputHeight);
        faceLayout.setVisibility(View.VISIBLE);
        emojiButton.setImageResource(R.drawable.im_emoji_keyboard_btn);
    }

    /**
     * Does nothing if the panel is not shown; when asked, brings the keyboard back before hiding
     * the panel.
     */
    private void hideFacePanel(boolean showKeyboard) {
        if (faceLayout.isShown()) {
            if (showKeyboard) {
                showKeyboard(inputEditText);
            }
            faceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Changes the list container's layout params in place to a fixed height with weight 0; the
     * change takes effect at the next layout pass.
     */
    private void resetListWeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listContainer.getLayoutParams();
        layoutParams.height = listContainer.getHeight();
        layoutParams.weight = 0;
    }

    private void scrollToBottom() {
        // ScrollToBottomTask runs 200 ms later on the UI thread through the input view, not right
        // away.
        inputEditText.postDelayed(new ScrollToBottomTask(this), 200);
    }

    @Override
    public void onResult(CharacterInfo emoji) {
        if(emoji.getId() == R.drawable.icon2_delet_02){
            KeyEvent deleteKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            inputEditText.onKeyDown(KeyEvent.KEYCODE_DEL, deleteKeyEvent);
        } else if (!TextUtils.isEmpty(emoji.getCharacter())) {
            EmojiParser.getInstance().insertEmojiScaled(getApplicationContext(), inputEditText, emoji, DensityUtil.dp2px(16.0f), DensityUtil.dp2px(16.0f));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger-down outside the open reply panel saves the draft and closes the panel; the
        // event is still passed on, so the touched view reacts as usual.
        if(ev.getAction()==MotionEvent.ACTION_DOWN && replyPanel.getVisibility()==View.VISIBLE){
            Rect rect = new Rect();
            replyPanel.getGlobalVisibleRect(rect);
            if(!rect.contains((int)ev.getRawX(), (int)ev.getRawY())){
                saveDraft(inputEditText);
                hideReplyPanel();
            }

        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Opens the reply panel for the reply at index. It scrolls to that row, restores any draft
     * with the cursor at its end, and shows the keyboard. It then binds the send button to that
     * index; each call replaces the earlier send listener.
     */
    public void replyAt(int index, int pos) {
        AppLog.debug(TAG, "position==========%d", pos);
        listView.setSelection(pos + 1);
        if (!TextUtils.isEmpty(replyDraft)) {
            inputEditText.setText(replyDraft);
        }
        inputEditText.setHint("");
        inputEditText.setSelection(inputEditText.getText().length());
        showKeyboard(inputEditText);

        AppLog.info("commentListView","高度："+listView.getHeight());
        faceLayout.setVisibility(View.GONE);
        replyPanel.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.GONE);
        sendButton.setOnClickListener(new ReplyItemClickListener(this, index));
    }

    /**
     * Like replyAt, but the hint names the user being answered and the send button is bound to
     * floor instead of a list index.
     */
    public void replyToUser(int floor, String userName, int pos) {
        if (!TextUtils.isEmpty(replyDraft)) {
            inputEditText.setText(replyDraft);
        }
        inputEditText.setHint(String.format("回复 %s : ", userName));
        inputEditText.setSelection(inputEditText.getText().length());
        showKeyboard(inputEditText);
        listView.setSelection(pos + 1);
        faceLayout.setVisibility(View.GONE);
        replyPanel.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.GONE);
        sendButton.setOnClickListener(new ReplyToUserClickListener(this, floor));
    }

    /**
     * Empty text is ignored, so closing an empty panel keeps an earlier draft.
     */
    private void saveDraft(EditText inputEditText) {
        String content = inputEditText.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            replyDraft = content;
        }
    }

    /**
     * Hides the keyboard and reply panel and brings back the bottom bar; the emoji panel's state
     * is left as it is.
     */
    public void hideReplyPanel() {
        hideKeyboard(inputEditText);
        replyPanel.setVisibility(View.GONE);
        bottomBar.setVisibility(View.VISIBLE);
    }

    /**
     * Focus is requested first, because the input method shows the keyboard for the focused view.
     */
    private void showKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    private void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Built as the activity is constructed, so these exist before registerEvents runs in onCreate.
     */
    private EventListener<TopicEvent> topicUpdatedListener = new TopicUpdatedListener2(this);
    
    private EventListener<TopicReplyEvent> topicReplyListener = new TopicReplyListener(this);
    
    /**
     * One callback instance serves every refresh.
     */
    private ResultCallback3 topicLoadCallback = new TopicLoadCallback(this, this);
    
    private DialogInterface.OnDismissListener dismissListener = new DialogDismissListener(this);
    

    /** The topic arrived (TopicLoadCallback); a failure keeps what is shown. */
    public void onTopicLoaded(TopicInfo topic) {
        if (topic != null) {
            topicInfo = topic;
            teamId = topic.getTeamId();
            bindData();
        }
    }

    /**
     * A page of replies arrived (ReplyListLoadCallback): the first page replaces the list, later
     * ones are added; a page shorter than 15 ends the paging.
     */
    public void onRepliesLoaded(List<ReplyInfo> page) {
        // Runs before the null check, so a failed load also resets the list's refresh state.
        listView.setRefreshState(5);
        if (page == null) {
            listView.setStatus(9);
            return;
        }
        // -1 means this page answers a refresh, so the old list, cached or not, is dropped rather
        // than added to.
        if (lastReplyId == -1) {
            replies = new ArrayList<ReplyInfo>();
        }
        replies.addAll(page);
        if (page.size() > 0) {
            // An empty page leaves the cursor where it was.
            lastReplyId = page.get(page.size() - 1).getReplyId();
        }
        // For example, 15 replies keep paging on (status 7), while 7 replies end it (status 8).
        hasMore = page.size() >= 15;
        listView.setStatus(hasMore ? 7 : 8);
        bindData();
    }

    /** Reloads the topic and its replies from the start. */
    public void reload() {
        refresh();
    }

    /** Loads the next page of replies, if there is one. */
    public void loadMoreReplies() {
        if (hasMore) {
            loadReplies();
        } else {
            listView.setStatus(8);
        }
    }

    /** Sends the typed text as a reply to replyId (0 answers the topic), then closes the panel. */
    public void sendReply(int replyId) {
        // Whitespace-only text is not sent; other text is sent exactly as typed, with no trimming.
        String content = inputEditText.getText().toString();
        if (TextUtils.isEmpty(content.trim())) {
            return;
        }
        // Sends the reply through TeamService; the result goes to ReplySentCallback.
        ServiceLocator.getService(TeamService.class).replyTopic(0, topicId, replyId, content, null,
                new ReplySentCallback(this, this));
        // The input and draft are cleared as soon as the request is made, before any answer
        // arrives.
        inputEditText.setText("");
        replyDraft = null;
        hideReplyPanel();
    }

    /** Sends the typed text as a reply to the reply at index of the list. */
    public void sendReplyAt(int index) {
        // An index outside the list falls back to 0 and answers the topic: with 5 replies, index 7
        // sends to reply 0.
        sendReply(index >= 0 && index < replies.size() ? replies.get(index).getReplyId() : 0);
    }

    /** Opens the share panel for the topic, as the share button does. */
    public void shareTopic() {
        // Goes through onClick, which reads the current account's uid before the switch reaches
        // the share case.
        onClick(shareButton);
    }

    /**
     * Static accessors let helper classes read this activity's private fields.
     */
    public static int getTopicId(TopicDetailActivity activity) {
        return activity.topicId;
    }

    public static int getTeamId(TopicDetailActivity activity) {
        return activity.teamId;
    }

    public static TopicInfo getTopic(TopicDetailActivity activity) {
        return activity.topicInfo;
    }

    public static PullToRefreshListView getListView(TopicDetailActivity activity) {
        return activity.listView;
    }

    public static ImageView getSendButton(TopicDetailActivity activity) {
        return activity.sendButton;
    }
}
