/*
 * Drives a floating chat window for one conversation: a message list, a text or voice input bar,
 * and emoji and photo popups that shrink the window while open. The constructor builds every view
 * through initViews, so the superclass must already provide rootView, container and parentView.
 * updateUnreadCount must then run before show, because show, hide and the send methods read the
 * conversation it loads. Helper listener classes reach into package-private fields such as
 * inputPopup, mediaPopup and chatViewLayoutParams. The popup dismiss listeners restore the window
 * size saved in originalHeight and originalTopMargin.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnetec.coco.floatwindow.FloatService;
import com.valnetec.coco.floatwindow.view.AudioRecorderButton;
import com.valnetec.core.CocoCoreApplication;

import java.util.Collections;
import java.util.List;

public abstract class ChatViewController extends FloatController implements View.OnClickListener, ResultCallback, ChatRefreshListener, ResultCallback2 {
    /**
     * Parent of the container; its layout params are edited to resize the whole floating window
     * when a popup opens or closes.
     */
    ViewGroup chatViewParent;

    private View topPanelView;

    private View bottomPanelView;

    protected TextView titleView;

    /**
     * Read from the conversation in initConversation; above 20 it shows the unread banner, and
     * UnreadClickListener passes it on when the banner is clicked.
     */
    protected int unreadCount;

    protected TextView unreadText;

    protected View unreadBanner;

    protected TextView newMessageCountView;

    /**
     * Has one header and one footer view, so with n messages the last message sits at list
     * position n, which is why setSelection(adapter count) lands on it.
     */
    ListView messageListView;

    protected EditText inputEditText;

    Button sendButton;

    /**
     * textPanel and voicePanel are always switched as a pair: one is set visible and the other
     * gone.
     */
    View textPanel;

    View voicePanel;

    private AudioRecorderButton audioRecorderButton;

    /**
     * Shared with both popup dismiss listeners, which write originalHeight and originalTopMargin
     * back into it.
     */
    FrameLayout.LayoutParams chatViewLayoutParams;

    /**
     * Emoji popup, created once on first use and then reused; unlike mediaPopup it is never set
     * back to null.
     */
    PopupWindow inputPopup;

    /**
     * Photo popup; dismissMediaPopup sets it back to null, so the next toggleMediaPopup builds a
     * new one around the same photoPicker.
     */
    PopupWindow mediaPopup;

    ChatMessageAdapter messageAdapter;

    PhotoPickerView photoPicker;

    InputMethodManager inputMethodManager;

    /**
     * Window height and top margin captured once in initViews, before any popup changes them.
     */
    int originalHeight;

    int originalTopMargin;

    /**
     * Parent view size, read in initViews and read again each time a popup is toggled so the
     * layout math uses the current size.
     */
    private int screenWidth;

    private int screenHeight;

    protected int newMessageCount = 0;

    /**
     * Stored by updateUnreadCount and returned by getChatType; nothing else in this class reads
     * it.
     */
    protected int chatType;

    /**
     * True while the record button replaces the text hint; changed only by toggleVoiceMode and
     * showTextMode.
     */
    private boolean isVoiceMode;

    private TextView textInputHint;

    private Conversation conversation;

    private int initialSelection = -1;

    private ImageView photoButton;

    private ImageView emojiButton;

    private ImageView voiceToggleButton;

    /**
     * Result of compareTasks in show, handed to removeTask in hide; -1 until show has run.
     */
    private int unreadMessageIndex = -1;

    /**
     * Created on the constructing thread, so delayed runnables and media change callbacks run on
     * that thread.
     */
    Handler handler = new Handler();

    /**
     * Registered when the photo popup opens, unregistered when that popup is dismissed and again
     * in hide.
     */
    MediaContentObserver mediaObserver;

    /**
     * Builds and wires the views right after the superclass sets up the root; the conversation is
     * not loaded yet.
     */
    public ChatViewController(ViewGroup floatWindow, ViewGroup topContainer) {
        super(floatWindow, topContainer);
        initViews();
    }

    /**
     * Empties the list, then loads the conversation from the subclass and applies its unread count
     * and title; the list is filled again only by message list events.
     */
    private void initConversation() {
        messageAdapter.setData(Collections.<ChatMessage>emptyList());
        messageAdapter.setLoadMoreListener(this);
        conversation = getConversation();
        unreadCount = conversation.getUnreadCount();
        titleView.setText(conversation.getTargetName());
        inputEditText.requestFocus();
        //初始化未读消息
        updateUnreadBanner();
    }

    /**
     * Runs on every show, and clearing the field when there is no draft stops text from one
     * conversation carrying into the next.
     */
    private void loadDraft() {
        // content type 20 holds an unsent draft
        if (conversation.getContentType() == 20) {
            inputEditText.setText(conversation.getContent());
        }
        else {
            inputEditText.setText("");
        }
    }

    /**
     * Supplied by subclasses; the result is dereferenced right away, so it must not be null.
     */
    protected abstract Conversation getConversation();

    /**
     * Records the chat type and reloads the conversation; this must run before show.
     */
    public void updateUnreadCount(int chatType) {
        this.chatType = chatType;
        initConversation();
    }

    @Override
    protected View createRootView() {
        return LayoutInflater.from(context).inflate(R.layout.conversation_view, null);
    }

    /**
     * 注册事件
     */
    @Override
    protected void registerEvent() {
        EventManager.getInstance().register("com.valnetec.net.event.TYPE_SCREEN_OFF", stopVoiceListener);
        //监听新消息
        EventManager.getInstance().register("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_MESSAGE_LIST_UPDATED", messageListListener);
        super.registerEvent();
    }

    /**
     * 取消注册事件
     */
    @Override
    protected void unregisterEvent() {
        // Must pass the same listener objects as registerEvent, which is why both are held in
        // fields.
        EventManager.getInstance().unregister("com.valnetec.net.event.TYPE_SCREEN_OFF", stopVoiceListener);
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_MESSAGE_LIST_UPDATED", messageListListener);
        super.unregisterEvent();
    }

    private EventListener stopVoiceListener = new StopVoicePlayingListener(this);

    private EventListener<MessageListEvent> messageListListener  = new MessageListListener(this);

    /**
     * Records an analytics event, then routes the recording by conversation type; types other than
     * 2, 5 and 1 send nothing. The duration goes out as text with a trailing quote mark, so 12
     * becomes 12".
     */
    void sendVoiceMessage(int duration, String filePath) {
        Analytics.onEvent(CocoCoreApplication.getAppContext(), "93");
        if (conversation.getmConversationType() == 2) {
            Analytics.onEvent(CocoCoreApplication.getAppContext(), "84");
            ServiceLocator2.get(TaskApi.class).moveTask(conversation.getTargetId(), filePath, String.format("%d\"", duration));
        } else if (conversation.getmConversationType() == 5) {
            ServiceLocator2.get(TaskApi.class).updateTaskTitle(conversation.getTargetId(), filePath, String.format("%d\"", duration));
        } else if (conversation.getmConversationType() == 1) {
            Analytics.onEvent(CocoCoreApplication.getAppContext(), "83");
            ServiceLocator2.get(TaskApi.class).updateTaskDetails(conversation.getTargetId(), filePath, String.format("%d\"", duration), "");
        }
    }

    /**
     * Shows the banner only for more than 20 unread messages: 21 shows it with the count, while 20
     * hides it.
     */
    private void updateUnreadBanner() {
        if (unreadCount > 20) {
            unreadBanner.setVisibility(View.VISIBLE);
            unreadText.setText(String.format("%d条未读消息", unreadCount));
            unreadBanner.setOnClickListener(new UnreadClickListener(this));
        } else {
            unreadBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Hides textPanel and shows voicePanel, the same swap made when the keyboard or emoji popup
     * opens.
     */
    public void showTextInput() {
        setPanelVisible(false);
        inputEditText.requestFocus();
        textPanel.setVisibility(View.GONE);
        voicePanel.setVisibility(View.VISIBLE);
    }

    /**
     * True shows the top panel and hides the bottom one; false switches to the bottom panel only
     * in landscape and leaves portrait unchanged.
     */
    void setPanelVisible(boolean b) {
        boolean mVisible = b;
        if (mVisible) {
            topPanelView.setVisibility(View.VISIBLE);
            bottomPanelView.setVisibility(View.GONE);
        } else {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                bottomPanelView.setVisibility(View.VISIBLE);
                topPanelView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Restores the top panel and textPanel only when the emoji popup is not open, so an open popup
     * keeps its layout.
     */
    public void showInputPanel() {
        hideSoftInput();
        if (inputPopup == null || !inputPopup.isShowing()) {
            setPanelVisible(true);
            textPanel.setVisibility(View.VISIBLE);
            voicePanel.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up every view, wires the listeners and captures the window's starting size; called
     * once from the constructor.
     */
    private void initViews() {
        mediaObserver = new MediaContentObserver(this, handler);
        // init header
        unreadBanner = rootView.findViewById(R.id.unread_banner);
        unreadText = (TextView) unreadBanner.findViewById(R.id.unread_banner_text);
        topPanelView = rootView.findViewById(R.id.top_panel);
        bottomPanelView = rootView.findViewById(R.id.bottom_panel);
        rootView.findViewById(R.id.top_panel).setOnTouchListener(new HideSoftInputOnTouchListener(this));

        messageListView = (ListView) rootView.findViewById(R.id.nim_message_list);
        messageListView.setOnTouchListener(new HideSoftInputOnListTouchListener(this));

        // Header and footer share one layout; the header shifts messages to positions 1 through n,
        // which the scroll-to-bottom calls and smoothScrollToPosition(1) depend on.
        View headerView = LayoutInflater.from(context).inflate(R.layout.conversation_list_header, null);
        View footerView = LayoutInflater.from(context).inflate(R.layout.conversation_list_header, null);
        messageListView.addHeaderView(headerView);
        messageListView.addFooterView(footerView);
        messageAdapter = new ChatMessageAdapter(context);
        messageListView.setAdapter(messageAdapter);

        newMessageCountView = (TextView) rootView.findViewById(R.id.new_message_count);
        newMessageCountView.setOnClickListener(new ScrollToBottomClickListener(this));

        // Any touch on the window closes both popups; returning false from that listener leaves
        // the touch for the views underneath.
        rootView.findViewById(R.id.floating_window).setOnTouchListener(new DismissPanelsOnTouchListener(this));

        titleView = (TextView) rootView.findViewById(R.id.chat_title);

        textPanel = rootView.findViewById(R.id.text_panel);

        voicePanel = rootView.findViewById(R.id.voice_panel);

        textInputHint = (TextView) rootView.findViewById(R.id.voice_guide_tips);

        inputEditText = (EditText) rootView.findViewById(R.id.chat_editTxt);
        inputEditText.addTextChangedListener(textWatcher);
        inputEditText.setFocusable(true);
        inputEditText.setFocusableInTouchMode(true);
        inputEditText.requestFocus();
        // Tapping the field or the hint closes popups and raises the keyboard, and touching either
        // also jumps the list to the last message.
        inputEditText.setOnClickListener(new InputClickListener(this));
        textInputHint.setOnClickListener(new ShowKeyboardClickListener(this));
        inputEditText.setOnTouchListener(new ScrollListOnTouchListener(this));
        textInputHint.setOnTouchListener(new ScrollToBottomOnTouchListener(this));

        sendButton = (Button) rootView.findViewById(R.id.chat_sendMsg);
        sendButton.setOnClickListener(this);

        photoButton = (ImageView) rootView.findViewById(R.id.tv_take_photo);
        photoButton.setOnClickListener(this);

        emojiButton = (ImageView) rootView.findViewById(R.id.tv_insert_emoji);
        emojiButton.setOnClickListener(this);

        rootView.findViewById(R.id.btn_emoji_foreground).setOnClickListener(this);

        voiceToggleButton = (ImageView) rootView.findViewById(R.id.tv_voice_msg);
        voiceToggleButton.setOnClickListener(this);
        audioRecorderButton = (AudioRecorderButton) rootView.findViewById(R.id.chat_voice_msg);
        audioRecorderButton.setChatView(container);

        // The window is resized through the container's parent, whose params must be FrameLayout
        // params or this cast fails.
        chatViewParent = (ViewGroup) container.getParent();
        chatViewLayoutParams = (FrameLayout.LayoutParams) chatViewParent.getLayoutParams();

        // Baseline that both popup dismiss listeners restore.
        originalHeight = chatViewLayoutParams.height;
        originalTopMargin = chatViewLayoutParams.topMargin;
        screenHeight = parentView.getHeight();
        screenWidth = parentView.getWidth();

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    /**
     * Hides the new-message counter and zeroes it when the list refreshes; nothing happens if the
     * counter is already gone.
     */
    @Override
    public void onRefresh() {
        if (newMessageCountView.getVisibility() != View.GONE) {
            newMessageCountView.setVisibility(View.GONE);
            newMessageCount = 0;
        }
    }

    /**
     * After jumping, re-applies the resize of whichever popup is open so the window keeps its
     * shrunk size.
     */
    public void scrollToBottom() {
        messageListView.setSelection(messageAdapter.getCount());
        if (inputPopup != null && inputPopup.isShowing()) {
            updateEmojiPopupLayout();
        }
        if (mediaPopup != null && mediaPopup.isShowing()) {
            updateMediaPopupLayout();
        }
    }

    public void hideSoftInput() {
        inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
    }

    /**
     * Resets the draft and panels, marks the conversation read, and keeps the compareTasks result
     * for hide. A new AudioFinishListener is attached on every show.
     */
    @Override
    public void show() {
        super.show();
        loadDraft();

        topPanelView.setVisibility(View.VISIBLE);
        bottomPanelView.setVisibility(View.GONE);

        ServiceLocator2.get(ConversationService.class).markRead(conversation.getmConversationType(), conversation.getTargetId());
        unreadMessageIndex = ServiceLocator2.get(TaskApi.class).compareTasks(conversation.getTargetId(), conversation.getmConversationType());
        stopMediaPlayback();
        audioRecorderButton.setAudioFinshRecorderListener(new AudioFinishListener(this));
    }

    /**
     * Closes the keyboard and popups, unregisters the media observer and stops playback before the
     * superclass hides the window. The conversation is marked read on close as well as on show.
     */
    @Override
    public void hide() {
        hideSoftInput();
        hideAllPopups();
        context.getContentResolver().unregisterContentObserver(mediaObserver);
        stopMediaPlayback();
        ServiceLocator2.get(TaskApi.class).removeTask(unreadMessageIndex);
        ServiceLocator2.get(ConversationService.class).markRead(conversation.getmConversationType(), conversation.getTargetId());

        super.hide();
    }

    public int getChatType() {
        return chatType;
    }

    /**
     * Two emoji ids share one action; unknown ids are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chat_sendMsg:// 发送文本消息
                sendTextMessage();
                break;

            case R.id.btn_emoji_foreground:
            case R.id.tv_insert_emoji:// 表情
                showEmojiPopup();
                break;

            case R.id.tv_voice_msg:// 语音、文本
                toggleVoiceMode();
                break;

            case R.id.tv_take_photo:// 拍照
                showMediaPopup();
                break;

            default:
                break;
        }
    }

    /**
     * Closes the keyboard and photo popup and leaves voice mode before toggling, so only one input
     * surface is open at a time.
     */
    private void showEmojiPopup() {
        hideSoftInput();
        dismissMediaPopup();
        showTextMode();
        toggleEmojiPopup();
    }

    /**
     * Like the emoji path, but it stays in the current text or voice mode.
     */
    private void showMediaPopup() {
        hideSoftInput();
        dismissEmojiPopup();
        toggleMediaPopup();
    }

    /**
     * Closes popups first. From voice mode it returns to text and toggles the keyboard; otherwise
     * it shows the record button and hides the keyboard.
     */
    private void toggleVoiceMode() {
        hideAllPopups();
        if (isVoiceMode) {
            showTextMode();
            showSoftInput();
        } else {
            audioRecorderButton.setVisibility(View.VISIBLE);
            voiceToggleButton.setImageResource(R.drawable.take_screenshot);
            textInputHint.setVisibility(View.GONE);
            isVoiceMode = true;

            resetInputState();
        }

    }

    /**
     * Also used by the emoji path to leave voice mode.
     */
    private void showTextMode() {
        audioRecorderButton.setVisibility(View.GONE);
        textInputHint.setVisibility(View.VISIBLE);
        inputEditText.requestFocus();
        voiceToggleButton.setImageResource(R.drawable.tv_voice_msg);
        isVoiceMode = false;
    }

    private void resetInputState() {
        hideSoftInput();
    }

    /**
     * An empty field is ignored, but a space-only string still counts as non-empty and is sent.
     * The field is cleared and the list moved to the last row before onTextSent receives the text.
     */
    protected void sendTextMessage() {
        String text = inputEditText.getText().toString();
        if (text.length() > 0) {

            inputEditText.setText("");
            messageListView.setSelection(messageListView.getCount() - 1);
            onTextSent(text);
        }
    }

    /**
     * Empty hook; subclasses do the actual sending.
     */
    protected void onTextSent(String text) {}

    private TextWatcher textWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * toggleSoftInput flips the keyboard state, so calling it while the keyboard is already up
     * hides it.
     */
    private void showSoftInput() {
        inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    /**
     * The keyboard height comes from the stored soft_input_height, and a missing or 0 value falls
     * back to the default. Portrait sizes the popup to that height. Landscape fills the space
     * below a 148dp chat strip: with a 1080px screen, 148dp at 296px and a 40px margin, that is
     * 744px.
     */
    private void toggleEmojiPopup() {
        screenHeight = parentView.getHeight();
        screenWidth = parentView.getWidth();

        int height = PreferenceStore.getInstance(context).getInt("soft_input_height",
                ChatDefaults.DEFAULT_SOFT_INPUT_HEIGHT);
        if (height == 0) {
            height = ChatDefaults.DEFAULT_SOFT_INPUT_HEIGHT;
        }

        // Created once with the height chosen here; a later orientation change does not recompute
        // it in this method.
        if (inputPopup == null) {

            if (FloatViewManager.getInstance().getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                inputPopup = PopupHelper.createEmojiPopup(context, this, screenHeight - DensityUtil.dp2px(148.0f) - originalTopMargin);
            }
            else {
                inputPopup = PopupHelper.createEmojiPopup(context, this, height);
            }

            inputPopup.setOnDismissListener(new InputPopupDismissListener(this));
        }

        // Showing also shrinks the window and swaps to voicePanel; dismissal restores the size
        // through InputPopupDismissListener.
        if (inputPopup.isShowing()) {
            inputPopup.dismiss();
        } else {
            inputPopup.showAtLocation(container,
                    Gravity.BOTTOM, 0, 0);
            updateEmojiPopupLayout();
            inputEditText.setFocusable(true);
            inputEditText.setFocusableInTouchMode(true);
            inputEditText.requestFocus();
            inputEditText.findFocus();
            textPanel.setVisibility(View.GONE);
            voicePanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Portrait: window height = screen height - top margin - keyboard height, e.g. 1920 - 100 -
     * 800 = 1020. Landscape: a fixed 148dp tall, with width set to the screen width less the float
     * left margin and 8dp.
     */
    private void updateEmojiPopupLayout() {
        inputEditText.requestFocus();
        int height = PreferenceStore.getInstance(context).getInt(
                "soft_input_height",
                ChatDefaults.DEFAULT_SOFT_INPUT_HEIGHT);
        if (height == 0) {
            height = ChatDefaults.DEFAULT_SOFT_INPUT_HEIGHT;
        }

        if (FloatViewManager.getInstance().getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            chatViewLayoutParams.height = DensityUtil.dp2px(148.0f);
            chatViewLayoutParams.width = screenWidth - FloatService.floatLeftMargin - DensityUtil.dp2px(8.0f);
        } else {
            chatViewLayoutParams.height = screenHeight - originalTopMargin - height;
        }

        parentView.updateViewLayout(chatViewParent, chatViewLayoutParams);
        setPanelVisible(false);
    }

    /**
     * Always shows textPanel even when no popup was open, so hideAllPopups also resets the input
     * bar.
     */
    private void dismissEmojiPopup() {
        if (inputPopup != null && inputPopup.isShowing()) {
            inputPopup.dismiss();
        }
        textPanel.setVisibility(View.VISIBLE);
        voicePanel.setVisibility(View.GONE);
    }

    public void hideAllPopups() {
        dismissEmojiPopup();
        dismissMediaPopup();
    }

    public boolean isPopupShowing() {
        return (inputPopup != null && inputPopup.isShowing())
                || (mediaPopup != null && mediaPopup.isShowing());
    }

    /**
     * The delete emoji sends a DEL key press to the field, acting like backspace. Other entries
     * with non-empty text are inserted at the field, and entries with empty text are ignored.
     */
    @Override
    public void onResult(final CharacterInfo character) {
        if (character.getId() == R.drawable.emoji_delete) {
            final KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_DEL);
            inputEditText.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
        }
        else {
            if (!TextUtils.isEmpty(character.getCharacter())) {
                EmojiParser.getInstance().insertEmoji(context, inputEditText, character);
            }
        }


    }

    /**
     * First use builds the picker; later uses reset it 500ms after the call via
     * RefreshPhotoGridRunnable. Opening the popup registers mediaObserver for external image
     * changes.
     */
    private void toggleMediaPopup() {
        screenHeight = parentView.getHeight();
        screenWidth = parentView.getWidth();

        if (photoPicker == null) {
            photoPicker = new PhotoPickerView(context);
            photoPicker.setSelectionListener(new PhotoSelectListener(this));
        } else {
            handler.postDelayed(new RefreshPhotoGridRunnable(this), 500);
        }

        if (mediaPopup == null) {
            mediaPopup = PopupHelper.createPopup(context, photoPicker);
            mediaPopup.setOnDismissListener(new MediaPopupDismissListener(this));
        }

        if (mediaPopup.isShowing()) {
            mediaPopup.dismiss();
        } else {
            mediaPopup.showAtLocation(container, Gravity.BOTTOM, 0, 0);
            context.getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false,
                    mediaObserver);
            inputEditText.requestFocus();
            updateMediaPopupLayout();
        }
    }

    /**
     * Only landscape changes the height, to screen height - top margin - 88dp; portrait re-applies
     * the params unchanged.
     */
    private void updateMediaPopupLayout() {
        if (FloatViewManager.getInstance().getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            chatViewLayoutParams.height = screenHeight - originalTopMargin - DensityUtil.dp2px(88.0f);
        }
        parentView.updateViewLayout(chatViewParent, chatViewLayoutParams);
    }

    /**
     * Setting the popup to null makes the next toggle create a new one; the picker itself is kept.
     */
    public void dismissMediaPopup() {
        if (mediaPopup != null && mediaPopup.isShowing()) {
            mediaPopup.dismiss();
            mediaPopup = null;
        }
    }

    /**
     * Jumps to the last row, then sends each path off the main thread through SendImagesTask.
     */
    void sendImages(List<String> imagePathList) {
        messageListView.setSelection(messageListView.getCount() - 1);
        new SendImagesTask(this, imagePathList).execute();
    }

    /**
     * Same type routing as sendVoiceMessage, so types other than 2, 5 and 1 send nothing. Runs on
     * the SendImagesTask background thread.
     */
    void sendImage(ImageInfo imageInfo) {
        Analytics.onEvent(CocoCoreApplication.getAppContext(), "92");
        if (conversation.getmConversationType() == 2) {
            Analytics.onEvent(CocoCoreApplication.getAppContext(), "84");
            ServiceLocator2.get(TaskApi.class).unassignTask(conversation.getTargetId(), imageInfo);
        } else if (conversation.getmConversationType() == 5) {
            ServiceLocator2.get(TaskApi.class).assignTask(conversation.getTargetId(), imageInfo);
        } else if (conversation.getmConversationType() == 1) {
            Analytics.onEvent(CocoCoreApplication.getAppContext(), "83");
            ServiceLocator2.get(TaskApi.class).assignTaskWithNote(conversation.getTargetId(), imageInfo, "");
        }
    }

    /**
     * 停止播放语音消息
     */
    final void stopMediaPlayback() {
        MediaManager.stop();
    }

    /**
     * Hook that receives the newest message on each code 2 list event; empty by default.
     */
    protected void onEventReceived(ChatMessage event) {}
}
