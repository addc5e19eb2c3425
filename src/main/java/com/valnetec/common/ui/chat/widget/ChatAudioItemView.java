/*
 * Shows one voice message in a chat list and handles its playback and speech recognition.
 * createView must run first, because it stores the ChatAdapterHelper, inflates the left or right
 * layout and builds the AudioViewHolder that bindMessage and createViewHolder both use. The
 * message being played is kept in the helper's view state, which all rows share. startPlayback and
 * clearPlayingEntity change that state and ask the helper to refresh, and createViewHolder then
 * animates only the row whose id matches. Separate listener classes reach the private steps
 * through the static accessors.
 */
package com.valnetec.common.ui.chat.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.valnetec.common.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AudioItemActionListener;
import unnamed.AudioItemClickListener;
import unnamed.AudioItemLongClickListener;
import unnamed.AudioPlayStateListener;
import unnamed.AudioRecognizeCloseListener;
import unnamed.AudioViewHolder;
import unnamed.CallbackRegistrar;
import unnamed.ChatAdapterHelper;
import unnamed.ChatItemFactory;
import unnamed.ChatMessage;
import unnamed.ChatMessageBinder;
import unnamed.ChatMessageViewHolder;
import unnamed.DensityUtil;
import unnamed.Logger2;
import unnamed.MediaManager;
import unnamed.MediaManagerCallback;
import unnamed.ServiceLocator2;
import unnamed.TaskApi;

public class ChatAudioItemView extends AbstractChatItemView implements ChatItemFactory {
    private ChatAdapterHelper dataSource;
    private AudioViewHolder holder;
    /**
     * One callback per view, registered with MediaManager each time playback starts.
     */
    private MediaManagerCallback playListener = new AudioPlayStateListener(this);

    // Accessors used by the listener classes.
    public static ChatAdapterHelper getDataSourceOf(ChatAudioItemView view) {
        return view.dataSource;
    }

    public static AudioViewHolder getHolderOf(ChatAudioItemView view) {
        return view.holder;
    }

    public static List<ChatMessage> getFollowingAudiosOf(ChatAudioItemView view, int startIndex) {
        return view.getFollowingAudios(startIndex);
    }

    public static void startPlaybackOf(ChatAudioItemView view, ChatMessage entity) {
        view.startPlayback(entity);
    }

    public static void stopPlayingAnimation(ChatAudioItemView view) {
        view.clearPlayingEntity();
    }

    public static void updateEntity(ChatAudioItemView view, ChatMessage entity) {
        view.saveEntity(entity);
    }

    public ChatAudioItemView(Context context) {
        super(context);
    }

    public ChatAudioItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatAudioItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public View createView(ChatAdapterHelper adapter, boolean isCompMeg) {
        // Must run before bindMessage and createViewHolder, which use holder and dataSource
        // without null checks.
        dataSource = adapter;
        if (isCompMeg) {
            inflateLayout(R.layout.chat_item_audio_layout_left);
            // Default bubble drawable, passed to ChatMessageBinder.loadBackground in bindMessage.
            backgroundRes = R.drawable.chat_from_bg1;
        } else {
            inflateLayout(R.layout.chat_item_audio_layout_right);
            backgroundRes = R.drawable.chat_to_bg1;
        }
        holder = new AudioViewHolder(this, isCompMeg);
        return this;
    }

    /**
     * 设置背景气泡
     */
    @Override
    public void bindMessage(ChatMessage msg, boolean isLeft) {
        String backgroundUrl;
        if (isLeft) {
            backgroundUrl = msg.getLeftCardBox();
        } else {
            backgroundUrl = msg.getRightCardBox();
        }
        ChatMessageBinder.loadBackground(backgroundUrl, holder.cardLayout, backgroundRes);
        // Only outgoing messages that have a card-box image switch the duration text colour.
        if (!isLeft && !TextUtils.isEmpty(backgroundUrl)) {
            holder.recordTimeText.setTextColor(getResources().getColor(R.color.new_c2));
        }
        int padding = DensityUtil.dpToPx(4);
        holder.cardLayout.setPadding(padding, padding, padding, padding);
    }

    /**
     * 设置 item 的 子控件；子控件的显示/隐藏状态；控件个状态；控件回调事件；
     */
    @Override
    public ChatMessageViewHolder createViewHolder(int position, ChatMessage entity) {
        // The bar width follows the duration text, using the mapping in getAudioWidth.
        holder.lengthLayout.getLayoutParams().width = getAudioWidth(entity.getDescription());
        holder.recordTimeText.setText(entity.getDescription());
        if (entity.isListened()) {
            holder.listenedImage.setVisibility(View.GONE);
        } else {
            holder.listenedImage.setVisibility(View.VISIBLE);
        }
        // Only the row whose message is stored in the shared view state animates. Every other row
        // gets the static icon, which also replaces a reused row's running animation drawable.
        if (dataSource.getViewState().matchesMessageId(entity.getId())) {
            holder.recordAnimation.setBackgroundResource(R.drawable.left_audio_play_anim);
            final AnimationDrawable animationDrawable = (AnimationDrawable) holder.recordAnimation.getBackground();
            animationDrawable.start();
        } else {
            holder.recordAnimation.setBackgroundResource(R.drawable.voice_orange_right_01);
        }
        // Listeners are rebuilt on each bind, so they capture this row's current message and
        // position.
        bindClickEvent(position, entity);
        setChatAudioLongClickEvent(entity);
        setRecognizeState(entity);
        return holder;
    }

    private void bindClickEvent(int position, ChatMessage entity) {
        holder.lengthLayout.setOnClickListener(new AudioItemClickListener(this, entity, position));
    }

    private void setChatAudioLongClickEvent(ChatMessage entity) {
        View.OnLongClickListener listener = new AudioItemLongClickListener(this, entity, holder.lengthLayout);
        holder.lengthLayout.setOnLongClickListener(listener);
    }

    private void setRecognizeState(ChatMessage entity) {
        // A pending recognition task shows only the progress view. Otherwise the stored result
        // decides: an empty result hides all recognition views, the marker string shows the
        // failure image and text with one shared AudioItemActionListener, and any other text is
        // shown with a close listener on the shrink image.
        if (dataSource.getPresenter().getRecognizingTask(entity.getId()) != null) {
            holder.recognizeProgress.setVisibility(View.VISIBLE);
            holder.recognizeLayout.setVisibility(View.GONE);
            holder.recognizeFailureText.setVisibility(View.GONE);
            holder.recognizeFailureImage.setVisibility(View.GONE);
        } else {
            holder.recognizeProgress.setVisibility(View.GONE);
            String result = dataSource.getPresenter().getRecognizeResult(entity.getId());
            if (!TextUtils.isEmpty(result)) {
                if (result.equals("%!!!")) {
                    AudioItemActionListener listener = new AudioItemActionListener(this, entity);
                    holder.recognizeLayout.setVisibility(View.GONE);
                    holder.recognizeFailureImage.setVisibility(View.VISIBLE);
                    holder.recognizeFailureImage.setOnClickListener(listener);
                    holder.recognizeFailureText.setVisibility(View.VISIBLE);
                    holder.recognizeFailureText.setOnClickListener(listener);
                } else {
                    holder.recognizeFailureImage.setVisibility(View.GONE);
                    holder.recognizeLayout.setVisibility(View.VISIBLE);
                    holder.recognizeResultText.setText(result);
                    holder.recognizeShrinkImage.setOnClickListener(new AudioRecognizeCloseListener(this, entity));
                    holder.recognizeFailureText.setVisibility(View.GONE);
                    holder.recognizeFailureText.setVisibility(View.GONE);
                }
            } else {
                holder.recognizeLayout.setVisibility(View.GONE);
                holder.recognizeFailureText.setVisibility(View.GONE);
                holder.recognizeFailureText.setVisibility(View.GONE);
                holder.recognizeFailureImage.setVisibility(View.GONE);
            }
        }
    }

    private void saveEntity(ChatMessage entity) {
        // Starts recognition for this message id, queues the message with the CallbackRegistrar
        // service, then asks the helper to refresh the list.
        dataSource.getPresenter().startRecognize(entity.getId(), entity);
        ServiceLocator2.getService(CallbackRegistrar.class).enqueue(entity);
        dataSource.notifyChanged();
    }

    private void startPlayback(ChatMessage entity) {
        // Does nothing for a null message or for one without a playable path.
        if (entity != null && !TextUtils.isEmpty(entity.getPlayablePath())) {
            // Stored as the playing message before the refresh below, so the matching row starts
            // its animation.
            dataSource.getViewState().setMessage(entity);
            // A received message that is not yet listened is marked listened here and its task
            // item removed. Sent messages and ones already heard skip this.
            if (entity.isComMsg() && !entity.isListened()) {
                entity.setListened(true);
                TaskApi taskApi = ServiceLocator2.getService(TaskApi.class);
                taskApi.removeTaskItem(entity);
            }
            // The callback is set before play, so MediaManager reports this playback to this
            // view's listener.
            MediaManager.setCallback(playListener);
            MediaManager.play(entity.getPlayablePath(), true);
            dataSource.notifyChanged();
        }
    }

    /**
     * 清除语音播放的标识
     */
    private void clearPlayingEntity() {
        Logger2.debug("ChatAudioItemView", "notifyStopPlayingVoiceAnimation entity = " + dataSource.getViewState().getMessage());
        dataSource.getViewState().setMessage(null);
        dataSource.notifyChanged();
    }

    /**
     * 获取当前位置以后的可播放语音
     *
     * @param startIndex 当前位置
     * @return 后续可播放语音列表
     */
    private List<ChatMessage> getFollowingAudios(int startIndex) {
        List<ChatMessage> audioList = new ArrayList<>();
        // Returns an empty list unless the starting message is received and not yet listened. In
        // that case it collects, in list order, the later received messages of type 2 that are
        // unheard and have a playable path.
        ChatMessage startEntity = dataSource.getMessage(startIndex);
        if (startEntity.isComMsg() && !startEntity.isListened()) {
            for (int i = startIndex + 1; i < dataSource.getCount(); i++) {
                ChatMessage entity = dataSource.getMessage(i);
                if (entity.isComMsg() && entity.getMsgType() == 2 && !entity.isListened() && !TextUtils.isEmpty(entity.getPlayablePath())) {
                    audioList.add(entity);
                }
            }
        }
        return audioList;
    }

    private static int getAudioWidth(String text) {
        int AudioLength = DensityUtil.dpToPx(66);
        try {
            if (!TextUtils.isEmpty(text)) {
                // Strips double quotes, so a text such as 15" parses as 15. A non-number throws
                // NumberFormatException, which is caught below and leaves the 66 dp default, the
                // same result as empty text.
                text = text.replace("\"", "");
                int count = Integer.valueOf(text);
                // Width in dp by seconds n: 0 to 10 gives 60 + 7n (10 gives 130), 11 to 30 gives
                // 132 + (n − 10) (15 gives 137), 31 to 60 gives 168 + (n − 30) (60 gives 198), and
                // negatives or anything above 60 give 204.
                if (count >= 0 && count <= 10) {
                    AudioLength = DensityUtil.dpToPx(60 + 7 * count);
                } else if (count > 10 && count <= 30) {
                    count = count - 10;//减漏10的基础宽度
                    AudioLength = DensityUtil.dpToPx(132 + 1 * count);
                } else if (count > 30 && count <= 60) {
                    count = count - 30;
                    AudioLength = DensityUtil.dpToPx(168 + 1 * count);
                } else {
                    AudioLength = DensityUtil.dpToPx(204);
                }
            }
        } catch (Exception e) {
            Logger2.error("ChatAudioItemView", "getAudioWidth Exception", e);
        }
        return AudioLength;
    }
}
